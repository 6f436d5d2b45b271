/*
 * Shows supply vehicles in a ViewPager whose pages match the top filter tabs, and lets the user
 * narrow the visible page through a row of sub-filters. Tab clicks move the pager and page swipes
 * highlight the tab, so both stay in step through the enum ordinal. Each sub-filter opens a
 * dialog, and its confirmed choice is turned into a request value and handed to the adapter with
 * the index of the page on screen. The last choice in each list dialog is kept in a field so the
 * dialog reopens with it checked.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.adapter.FindSupplyCarFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.CommentSearchDialog.OnConfirmListener;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.model.Fields;
import com.evbevex.model.Types.FindSupplyCarSubTypes;
import com.evbevex.model.Types.FindSupplyCarTypes;

public class FindSupplyCarActivity extends HeaderActivity implements
		OnPageChangeListener,OnConfirmListener,GrabDialog.OnConfirmOrderListener {
	private FindSupplyCarFilterViewPagerAdapter adapter;
	private ViewPager pager ;
	private LinearLayout filterLayout;
	private LinearLayout filter_guide;
	/**
	 * purpose and selectCar come from the launching Intent and only decide which car-type list
	 * showCarType offers, while typeCar and code go to the adapter.
	 */
	private int purpose;
	private int typeCar;
	private LinearLayout filter_sub_item_car_type;
	/**
	 * Default car-type list; showCarType replaces it with one of the Fields arrays when purpose is
	 * 4, and the replacement stays for later openings.
	 */
	private String [] carTypes = new String[] { "全部", "大巴车 30 座", "大巴车 33 座",
			"大巴车 35 座", "大巴车 37 座", "大巴车 39 座", "大巴车 45 座", "大巴车 47 座",
			"大巴车 49 座", "大巴车 53 座", "大巴车 55 座", "大巴车 56 座以上", "中巴车 15 座",
			"中巴车 17 座", "中巴车 19 座", "中巴车 20 座", "中巴车 21 座", "中巴车 22 座",
			"中巴车 23 座", "中巴车 24 座", "中巴车 25 座", "商务车 7 座", "商务车 8 座",
			"商务车 9 座", "商务车 11 座", "商务车 12 座", "商务车 13 座", "商务车 14 座",
			"越野车 5 座", "越野车 7 座", "越野车 8 座", "轿车（10 万以下）", "轿车（11 - 20 万）",
			"轿车（21 - 30 万）", "轿车（31 - 40 万）", "轿车（41 - 50 万）", "轿车（51 - 100 万）",
			"轿车（100 万以上）", "其他车型" };
	private int model;
	private String code;
	private int selectCar;
	/**
	 * Checked index in the car-type dialog; -1 leaves no item checked, and the value survives
	 * between openings so the last choice is preselected.
	 */
	private int position = -1;
	private String[] operation = new String[] { "全部", "上网旅游车", "不上网旅游车", "租赁车", "其它"};
	/**
	 * Same role as position, for the operation list.
	 */
	private int index = -1;
	private String[] purposes = new String[] { "全部", "返空", "接飞机","送飞机", "随意租车","接火车","送火车" };
	/**
	 * 选择用途
	 */
	private void showPurpose() {
		// A tap only stores the index in p; nothing reaches the adapter until the positive button
		// runs updatePurpose.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(purposes, p,
				new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						p = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				updatePurpose();
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}
	private int p = -1;
	private void updatePurpose() {

		// The toast does not return, so with nothing chosen the method goes on and type becomes 0.
		if (p == -1) {
			Toast.makeText(FindSupplyCarActivity.this, "请选择目的！", Toast.LENGTH_LONG)
					.show();
		}
		// The dialog index is shifted by one for the adapter: the first entry (index 0) is sent as
		// 1, the third as 3.
		this.type = p + 1;
		Log.i("model", "---->" + type);
		// Only the page currently on screen gets the new purpose.
		adapter.purpose(pager.getCurrentItem(), type);
	}
	private int type;

	private Intent intent;
	private GrabDialog grabDialog;
	private CommentSearchDialog commentSearchDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_supply_car_activity);
		intent = getIntent();
		// Missing extras give 0 for the ints and null for code; 0 matches none of the purpose 4
		// branches in showCarType.
		purpose = intent.getIntExtra("purpose", 0);
		typeCar = intent.getIntExtra("typeCar", 0);
		code = intent.getStringExtra("code");
		selectCar = intent.getIntExtra("selectCar", 0);
		this.initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 头部筛选按钮
		filterLayout = (LinearLayout) this.findViewById(R.id.filter_supply_car);
		// Each top tab and each sub-filter binds itself to its container with this activity passed
		// along; the enum order must match the adapter's page order because selectFilter and
		// onPageSelected convert between them by ordinal.
		for (FindSupplyCarTypes t : FindSupplyCarTypes.values()) {
			t.init(filterLayout, this);
		}
		filter_guide = (LinearLayout) this.findViewById(R.id.filter_supply_car_sub);
		for(FindSupplyCarSubTypes f : FindSupplyCarSubTypes.values()){
			f.init(filter_guide, this);
		}
		pager = (ViewPager) this.findViewById(R.id.viewpager_my_attention_new);
		adapter = new FindSupplyCarFilterViewPagerAdapter(this,-1,typeCar,code);
		pager.setOnPageChangeListener(this);
		pager.setAdapter(adapter);
		// 4 dp converted to pixels for the current screen density, e.g. 8 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		
		// Highlights the ALL tab at start without moving the pager.
		FindSupplyCarTypes.FILTER_SUPPLY_CAR_ALL.select(filterLayout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.initHeaderStyle(HeaderStyle.LEFT, "供应车辆");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		this.left.setImageResource(R.drawable.arrow_back);
	}

	/**
	 * 选择筛选条件
	 * 
	 * @param _tab
	 */
	private void selectFilter(FindSupplyCarTypes _tab) {
		_tab.select(filterLayout);
		// The page index is the tab's enum ordinal; when the page changes, the pager calls
		// onPageSelected, which highlights the tab again and refreshes that page.
		pager.setCurrentItem(_tab.ordinal());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		// Reverse mapping of selectFilter: the page position indexes FindSupplyCarTypes.values(),
		// so the adapter must not have more pages than there are tabs.
		FindSupplyCarTypes.values()[position].select(filterLayout);
		// Refreshes the newly shown page so it loads its list when swiped to.
		adapter.refresh(pager.getCurrentItem());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void performClick(View view) {
		switch (view.getId()) {
		// Each sub-filter case highlights its entry by a fixed index into
		// FindSupplyCarSubTypes.values(): purpose 0, type 1, time 2, trip 3, properties 4;
		// reordering that enum changes which entry lights up.
		case R.id.filter_supply_car_sub_type:
			FindSupplyCarSubTypes.values()[1].select(filter_guide);
			showCarType();
			break;
		case R.id.filter_supply_car_sub_purpose:
			FindSupplyCarSubTypes.values()[0].select(filter_guide);
			showPurpose();
			break;
		case R.id.filter_supply_car_sub_time:
			FindSupplyCarSubTypes.values()[2].select(filter_guide);
			// Built once on first use and reused; its confirmed start and end arrive in onConfirm.
			if(commentSearchDialog == null){
				commentSearchDialog = new CommentSearchDialog(this,this, R.style.callDialog);
				commentSearchDialog.setOnConfirmListener(this);
			}
			commentSearchDialog.show();
			// Width is set on the shown dialog's window so it spans the full display width.
			WindowManager windowManager = getWindowManager(); 
			Display display = windowManager.getDefaultDisplay(); 
			WindowManager.LayoutParams lp = commentSearchDialog.getWindow().getAttributes(); 
			lp.width = display.getWidth(); 
			commentSearchDialog.getWindow().setAttributes(lp); 
			break;
		case R.id.filter_supply_car_sub_trip:
			FindSupplyCarSubTypes.values()[3].select(filter_guide);
			if(grabDialog == null){
				grabDialog = new GrabDialog(this, R.style.callDialog);
				grabDialog.setConfirmClickListener(this);
			}
			grabDialog.show();
			WindowManager windowManager1 = getWindowManager(); 
			Display display1 = windowManager1.getDefaultDisplay(); 
			WindowManager.LayoutParams lp1 = grabDialog.getWindow().getAttributes(); 
			lp1.width = display1.getWidth(); 
			grabDialog.getWindow().setAttributes(lp1); 
			break;
		case R.id.filter_supply_car_sub_properties:
			FindSupplyCarSubTypes.values()[4].select(filter_guide);
			showOperation();
			break;
		default:
			// Any other id is treated as a top tab; an id matching none of them falls back to the
			// ALL tab.
			int id = view.getId();
			FindSupplyCarTypes _tab = FindSupplyCarTypes.FILTER_SUPPLY_CAR_ALL;
			for (FindSupplyCarTypes tab : FindSupplyCarTypes.values()) {
				if (tab.id == id) {
					_tab = tab;
				}
			}
			selectFilter(_tab);
		}
	}
	
	private void showCarType() {
		// Only purpose 4 swaps the list, choosing by selectCar 1 to 6; any other combination keeps
		// the current carTypes.
		if(purpose == 4 && selectCar == 1){
			carTypes = Fields.MIDDLEBUS;
		}else if(purpose == 4 && selectCar == 2){
			carTypes = Fields.BIGBUS;
		}else if(purpose == 4 && selectCar == 3){
			carTypes = Fields.COMMERCIALCAR;
		}else if(purpose == 4 && selectCar == 4){
			carTypes = Fields.CAR;
		}else if(purpose == 4 && selectCar == 5){
			carTypes = Fields.OFFROADCAR;
		}else if(purpose == 4 && selectCar == 6){
			carTypes = Fields.OTHERCAR;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carTypes, position,
				new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						position = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateCarType();
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}
	
	private void updateCarType() {

		if (position == -1) {
			Toast.makeText(FindSupplyCarActivity.this, "请选择车型！", Toast.LENGTH_LONG)
					.show();
		}
		// Same +1 shift as for purpose: the first entry at index 0 becomes model 1.
		this.model = position + 1;
		Log.i("model", "---->" + model);
		adapter.modelrefresh(pager.getCurrentItem(), model);
	}
	
	/**
	 * 选择车辆属性
	 */
	private void showOperation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(operation, index,
				new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						index = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateOperation();
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}
	
	private void updateOperation() {

		if (index == -1) {
			Toast.makeText(FindSupplyCarActivity.this, "请选择车辆性质！", Toast.LENGTH_LONG)
					.show();
		}
		// The operation index plus one, e.g. the fourth entry (index 3) is sent as 4.
		int operaReq= index + 1;
		adapter.operaRefresh(pager.getCurrentItem(), operaReq);
	}

	@Override
	public void onConfirm(String start, String end) {
		// Start and end from CommentSearchDialog are passed on to the page on screen.
		adapter.dateRefresh(pager.getCurrentItem(),start,end);
	}

	@Override
	public void onConfirmOrder(String content) {
		// Route text from GrabDialog, applied to the page on screen.
		adapter.routeRefresh(pager.getCurrentItem(),content);
	}
	
}
