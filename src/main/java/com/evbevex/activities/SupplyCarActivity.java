/*
 * Shows supply-car result pages in a ViewPager under a row of master filter tabs, with a second
 * row of sub-filter buttons for car type, time, route and operation. Intent extras read in
 * onCreate seed the pager adapter. After that, tab clicks and page swipes keep the highlighted tab
 * and the shown page in step. Each sub-filter opens a dialog. Confirming it turns the choice into
 * a code or text and hands it, with the current page index, to one adapter refresh method. The
 * last choice in each dialog is kept in a field, so the dialog reopens with that item checked.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.adapter.SupplyCarFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;

public class SupplyCarActivity extends HeaderActivity implements
		ViewPager.OnPageChangeListener, CommentSearchDialog.OnConfirmListener,
		GrabDialog.OnConfirmOrderListener {
	/**
	 * filterLayout holds the master tabs and filter_guide holds the sub-filter buttons; both are
	 * found in initView.
	 */
	private LinearLayout filterLayout, filter_guide,
			filter_sub_item_car_type;
	private ViewPager pager;
	private SupplyCarFilterViewPagerAdapter adapter;
	private CommentSearchDialog commentSearchDialog;
	private GrabDialog grabDialog;
	/**
	 * purpose, selectCar, operationReq and typeCar come from the starting intent; model and type
	 * are filter codes computed from dialog choices.
	 */
	private int purpose, selectCar, operationReq, typeCar, model, type;
	private Intent intent;
	private String startDate = "", endDate = "";
	/**
	 * p and index are the checked items of the purpose and operation dialogs; both start at 0, so
	 * the first item is checked the first time.
	 */
	private int p, index;
	private String code;
	private String route = "";

	/**
	 * Default item list for the car-type dialog; showCarType replaces it with a class list when
	 * purpose is 4, and the replacement stays for later openings.
	 */
	private String[] carTypes = { "全部", "大巴车 30 座", "大巴车 33 座", "大巴车 35 座",
			"大巴车 37 座", "大巴车 39 座", "大巴车 45 座", "大巴车 47 座", "大巴车 49 座",
			"大巴车 53 座", "大巴车 55 座", "大巴车 56 座以上", "中巴车 15 座", "中巴车 17 座",
			"中巴车 19 座", "中巴车 20 座", "中巴车 21 座", "中巴车 22 座", "中巴车 23 座",
			"中巴车 24 座", "中巴车 25 座", "商务车 7 座", "商务车 8 座", "商务车 9 座", "商务车 11 座",
			"商务车 12 座", "商务车 13 座", "商务车 14 座", "越野车 5 座", "越野车 7 座", "越野车 8 座",
			"轿车（10 万以下）", "轿车（11 - 20 万）", "轿车（21 - 30 万）", "轿车（31 - 40 万）",
			"轿车（41 - 50 万）", "轿车（51 - 100 万）", "轿车（100 万以上）", "其他车型" };

	private int position = -1;// 默认位置、设置单选的适配器的适配器项为-1就不会选中任何一项
	private String[] operation = { "全部", "上网旅游车", "不上网旅游车", "租赁车", "其它" };

	private void showPurpose() {
		final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		// Item clicks only record the choice in p, so a cancelled dialog still reopens with the
		// last clicked item checked.
		builder1.setSingleChoiceItems(purposes, p,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int which) {
						p = which;
					}
				});
		builder1.setNegativeButton("取消", null);
		builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				updatePurpose();
			}
		});
		builder1.setTitle("选择车型");
		final AlertDialog dialog = builder1.create();
		dialog.show();
	}

	private void updatePurpose() {
		// The code sent is 1-based, e.g. p = 1 ("接飞机") gives type 2.
		type = p + 1;
		Log.i("model", "---->" + type);
		adapter.purpose(pager.getCurrentItem(), type);
	}

	private String[] purposes = { "返空", "接飞机", "送飞机", "接团", "接火车", "送火车" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supply_car_activity);
		// getStringExtra returns null for a missing extra, so the "" defaults of startDate,
		// endDate and route are overwritten with null in that case.
		intent = getIntent();
		purpose = intent.getIntExtra("purpose", 0);
		typeCar = intent.getIntExtra("typeCar", 0);
		code = intent.getStringExtra("code");
		selectCar = intent.getIntExtra("selectCar", 0);
		startDate = intent.getStringExtra("startDate");
		endDate = intent.getStringExtra("endDate");
		operationReq = intent.getIntExtra("operationReq", 0);
		route = intent.getStringExtra("route");
		// Must run after the extras are read, because the adapter is built from them.
		initView();
	}

	private void initView() {
		filterLayout = (LinearLayout) findViewById(R.id.filter_supply_car);
		// Each master tab constant is initialised against filterLayout with this activity passed
		// in; the sub-filter loop below does the same for filter_guide.
		for (Types.SupplyCarTypes t : Types.SupplyCarTypes.values()) {
			t.init(filterLayout, this);
		}
		filter_guide = (LinearLayout) findViewById(R.id.filter_supply_car_sub);
		for (Types.SupplyCarSubTypes t : Types.SupplyCarSubTypes.values()) {
			t.init(filter_guide, this);
		}

		pager = (ViewPager) findViewById(R.id.viewpager_my_attention_new);
		// Page i is treated as belonging to SupplyCarTypes constant i, since selectFilter and
		// onPageSelected map between them by ordinal.
		adapter = new SupplyCarFilterViewPagerAdapter(this, purpose, typeCar, code, startDate, endDate, route, operationReq);
		pager.setOnPageChangeListener(this);
		pager.setAdapter(adapter);
		// Converts 4dp to pixels for the screen density, e.g. 8px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// Highlights the master tab without moving the pager.
		Types.SupplyCarTypes.FILTER_SUPPLY_CAR_MASTER.select(filterLayout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 标题栏样式
		initHeaderStyle(HeaderStyle.LEFT, "供应车辆");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		left.setImageResource(R.drawable.arrow_back);
	}

	private void selectFilter(Types.SupplyCarTypes tab) {
		tab.select(filterLayout);
		// If the page changes, setCurrentItem triggers onPageSelected, which highlights the tab
		// again and refreshes the page.
		pager.setCurrentItem(tab.ordinal());
	}

	// 设置监听
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The page index is used to index SupplyCarTypes.values(), so the adapter must not have
		// more pages than there are constants.
		Types.SupplyCarTypes.values()[position].select(filterLayout);
		// The selectCar value from the intent is passed on each page change.
		adapter.refresh(pager.getCurrentItem(), selectCar);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void performClick(View v) {
		// The four sub-filter ids are handled here; any other id is looked up among the master
		// tabs.
		switch (v.getId()) {

		case R.id.filter_supply_car_sub_type:
			Types.SupplyCarSubTypes.values()[0].select(filter_guide);
			showCarType();
			break;
		case R.id.filter_supply_car_sub_time:
			Types.SupplyCarSubTypes.values()[1].select(filter_guide);
			// Created once and reused, so the dialog keeps its state between openings.
			if (commentSearchDialog == null) {
				commentSearchDialog = new CommentSearchDialog(this, this,
						R.style.callDialog);
				commentSearchDialog.setOnConfirmListener(this);
			}
			commentSearchDialog.show();

			// 设置dialog的宽度
			WindowManager m = getWindowManager();
			// 手机屏幕的宽
			Display d = m.getDefaultDisplay();
			// The width is set after show() to the display width in pixels, so the dialog spans
			// the screen.
			WindowManager.LayoutParams p = commentSearchDialog.getWindow().getAttributes();
			p.width = d.getWidth();
			commentSearchDialog.getWindow().setAttributes(p);

			break;
		case R.id.filter_supply_car_sub_trip:
			Types.SupplyCarSubTypes.values()[2].select(filter_guide);
			if (grabDialog == null) {
				grabDialog = new GrabDialog(this, R.style.callDialog);
				grabDialog.setConfirmClickListener(SupplyCarActivity.this);
			}
			grabDialog.show();

			// 设置dialog的宽度
			WindowManager windowManager = getWindowManager();
			// 手机屏幕的宽
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = grabDialog.getWindow().getAttributes();
			lp.width = display.getWidth();
			grabDialog.getWindow().setAttributes(lp);

			break;
		case R.id.filter_supply_car_sub_properties:
			Types.SupplyCarSubTypes.values()[3].select(filter_guide);
			showOperation();
			break;
		default:
			// Falls back to FILTER_SUPPLY_CAR_MASTER when no tab id matches; the loop does not
			// break, so the last matching tab wins.
			int id = v.getId();
			Types.SupplyCarTypes type = Types.SupplyCarTypes.FILTER_SUPPLY_CAR_MASTER;
			for (Types.SupplyCarTypes tab : Types.SupplyCarTypes.values()) {
				if (tab.id == id) {
					type = tab;
				}
			}
			selectFilter(type);
			break;
		}

	}

	private void showCarType() {
		// Only when purpose is 4 does selectCar (1 to 6) pick a class list from Fields; otherwise
		// the current carTypes is kept.
		if (purpose == 4 && selectCar == 1) {
			carTypes = Fields.MIDDLEBUS;
		} else if (purpose == 4 && selectCar == 2) {
			carTypes = Fields.BIGBUS;
		} else if (purpose == 4 && selectCar == 3) {
			carTypes = Fields.COMMERCIALCAR;
		} else if (purpose == 4 && selectCar == 4) {
			carTypes = Fields.CAR;
		} else if (purpose == 4 && selectCar == 5) {
			carTypes = Fields.OFFROADCAR;
		} else if (purpose == 4 && selectCar == 6) {
			carTypes = Fields.OTHERCAR;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// position starts at -1, so nothing is checked the first time.
		builder.setSingleChoiceItems(carTypes, position,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int which) {

						position = which;

					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				updateCarType();
			}
		});
		builder.setTitle("选择车型");
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void updateCarType() {

		// Confirming without picking an item shows a toast and sends nothing.
		if (position == -1) {
			Toast.makeText(this, "请选择车型！", Toast.LENGTH_LONG).show();
			return;
		}
		// With the full list the code is position + 1, e.g. position 3 ("大巴车 35 座") gives 4. When
		// purpose is 4, a per-class offset applies, e.g. selectCar 1, position 2 gives 3 + 10 =
		// 13. Position 0 in classes 1 to 5 maps to 101 to 105, and class 6 always gives 38.
		model = position + 1;
		Log.i("model", "---->" + model);
		if (purpose == 4 && selectCar == 1) {
			model += 10;
			if (position == 0) {
				model = 101;
			}
		} else if (purpose == 4 && selectCar == 2) {
			model -= 1;
			if (position == 0) {
				model = 102;
			}
		} else if (purpose == 4 && selectCar == 3) {
			model += 19;
			if (position == 0) {
				model = 103;
			}

		} else if (purpose == 4 && selectCar == 4) {
			model += 29;
			if (position == 0) {
				model = 104;
			}
		} else if (purpose == 4 && selectCar == 5) {
			model += 26;
			if (position == 0) {
				model = 105;
			}
		} else if (purpose == 4 && selectCar == 6) {
			model = 38;
		}

		// modelSelect takes a list position + 1; the class lists above give the model code itself.
		adapter.modelrefresh(pager.getCurrentItem(), purpose == 4 ? model + 1 : model);
	}

	private void showOperation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(operation, index,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int which) {
						index = which;
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				updateOperation();
			}
		});
		builder.setTitle("选择车型");
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void updateOperation() {
		// The code is 1-based: index 0 ("全部") sends 1 and index 2 ("不上网旅游车") sends 3.
		int operaReq = index + 1;
		adapter.operaRefresh(pager.getCurrentItem(), operaReq);
	}

	@Override
	public void onConfirm(String startTime, String endTime) {
		// Called by CommentSearchDialog on confirm; the time range is applied only to the page
		// currently shown.
		adapter.dateRefresh(pager.getCurrentItem(), startTime, endTime);
	}

	@Override
	public void onConfirmOrder(String content) {
		// Called by GrabDialog on confirm; the route text is applied only to the current page.
		adapter.routeRefresh(pager.getCurrentItem(), content);
	}
}
