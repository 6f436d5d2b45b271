/*
 * Runs the rental-car demand list, in which top tabs mirror a ViewPager backed by
 * FindRentalCarFilterViewPagerAdapter. A row of five sub-items opens pickers for purpose, car
 * type, use time, trip objective and operating type. Intent extras read in onCreate (purpose,
 * typeCar, selectCar, code) configure the adapter and may narrow the car-type list. Each confirmed
 * picker value goes to an adapter refresh method together with pager.getCurrentItem(), so it
 * applies to the page visible at confirm time. Tab taps and swipes are kept in step through
 * selectFilter and onPageSelected, which map tabs to pages by enum ordinal.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.adapter.FindRentalCarFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.CommentSearchDialog.OnConfirmListener;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.dialog.GrabDialog.OnConfirmOrderListener;
import com.evbevex.model.Fields;
import com.evbevex.model.Types.FindRentalCarTypes;
import com.evbevex.model.Types.FindRentalSubItemSelectTypes;

public class FindRentalCarActivity extends HeaderActivity implements
		OnPageChangeListener, OnConfirmListener,OnConfirmOrderListener {

	private LinearLayout filterLayout;
	private LinearLayout filter_guide;
	private ViewPager pager;
	private FindRentalCarFilterViewPagerAdapter adapter;
	private LinearLayout filter_sub_item_car_type;
	private CommentSearchDialog commentSearchDialog;
	private GrabDialog grabDialog;
	/**
	 * Last car-type value sent to the adapter, equal to position + 1.
	 */
	private int model;
	/**
	 * Last purpose value sent to the adapter, equal to index + 1.
	 */
	private int type;
	/**
	 * Comes from the intent; together with purpose1 it chooses which Fields list replaces carTypes
	 * in showCarType.
	 */
	private int selectCar;

	private int purpose1;// 上个页面传过来的目的
	/**
	 * Comes from the intent and is passed to the adapter only once, at construction.
	 */
	private int typeCar;
	private String code;

	
	
	private Intent intent;

	// 车型选择
	private String[] carTypes = { "全部",
			"大巴车 30 座", "大巴车 33 座","大巴车 35 座",
			"大巴车 37 座", "大巴车 39 座","大巴车 45 座",
			"大巴车 47 座", "大巴车 49 座", "大巴车 53 座",
			"大巴车 55 座", "大巴车 56 座以上", "中巴车 15 座",
			"中巴车 17 座", "中巴车 19 座", "中巴车 20 座",
			"中巴车 21 座", "中巴车 22 座", "中巴车 23 座",
			"中巴车 24 座", "中巴车 25 座", "商务车 7 座",
			"商务车 8 座", "商务车 9 座", "商务车 11 座",
			"商务车 12 座", "商务车 13 座", "商务车 14 座",
			"越野车 5 座", "越野车 7 座", "越野车 8 座",
			"轿车（10 万以下）", "轿车（11 - 20 万）", "轿车（21 - 30 万）","轿车（31 - 40 万）",
			"轿车（41 - 50 万）","轿车（51 - 100 万）","轿车（100 万以上）", 
			"其他车型" };

	/**
	 * Last clicked car-type item, or -1 before any click; it also preselects that item whenever
	 * the dialog reopens.
	 */
	private int position = -1;
	//目的选择
	private String[] purpose={"全部","返空","接飞机","送飞机","随意租车","接火车","送火车"};
	/**
	 * Labels for the operating-type picker; the item at index i is sent as i + 1.
	 */
	private String[] operation={"全部","上网旅游车","不上网旅游车","租赁车","其它"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_rental_car);
		intent=getIntent();
		// Missing int extras default to 0, and a 0 matches none of the selectCar branches in
		// showCarType, so the built-in carTypes list is kept.
		purpose1 = intent.getIntExtra("purpose", 0);
		typeCar=intent.getIntExtra("typeCar", 0);
		code=intent.getStringExtra("code");
		selectCar=intent.getIntExtra("selectCar", 0);
		initView();
	}

	private void initView() {
		this.filterLayout = (LinearLayout) findViewById(R.id.filters_my_attention);
		for (FindRentalCarTypes type : FindRentalCarTypes.values()) {
			type.init(this.filterLayout, this);
		}
		this.filter_guide = (LinearLayout) findViewById(R.id.filter_guide);
		for (FindRentalSubItemSelectTypes type : FindRentalSubItemSelectTypes
				.values()) {
			type.init(this.filter_guide, this);
		}
		this.pager = (ViewPager) findViewById(R.id.viewpager_my_attention_new);
		// typeCar and code from the intent are handed to the adapter here.
		this.adapter = new FindRentalCarFilterViewPagerAdapter(this,-1,typeCar,code);

		this.pager.setOnPageChangeListener(this);
		this.pager.setAdapter(adapter);
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		this.pager.setPageMargin(pageMargin);
		// Highlights the all-driving tab at start-up without moving the pager.
		FindRentalCarTypes.FILTER_DRIVING_ALL.select(this.filterLayout);
		filter_sub_item_car_type = (LinearLayout) findViewById(R.id.filter_sub_item_car_type);
		filter_sub_item_car_type.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		super.initHeaderStyle(HeaderStyle.LEFT, "租车需求");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		this.left.setImageResource(R.drawable.arrow_back);
		this.right.setImageResource(R.drawable.location);
	}

	private void selectFilter(FindRentalCarTypes _tab) {
		_tab.select(filterLayout);
		pager.setCurrentItem(_tab.ordinal());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The page index is used directly as an index into the tab constants, so the page count
		// must not exceed the number of constants.
		FindRentalCarTypes.values()[position].select(this.filterLayout);
		adapter.refresh(pager.getCurrentItem());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void performClick(View v) {

		// Fallback tab for the default branch when the clicked id matches no tab.
		FindRentalCarTypes _tab = FindRentalCarTypes.FILTER_DRIVING_ALL;
		switch (v.getId()) {
		case R.id.filter_sub_item_car_purpose:
			// The sub-item highlight is chosen by constant position: 0 purpose, 1 car type, 2 use
			// time, 3 objective, 4 car requirement, matching these cases.
			FindRentalSubItemSelectTypes.values()[0].select(this.filter_guide);
			showPurpose();
			break;
		case R.id.filter_sub_item_car_type:
			FindRentalSubItemSelectTypes.values()[1].select(this.filter_guide);
			showCarType();
			break;
		case R.id.filter_sub_item_use_time:
			FindRentalSubItemSelectTypes.values()[2].select(this.filter_guide);
			// The dialog is built once and reused, so its confirm listener is attached only at
			// creation.
			if (commentSearchDialog == null) {
				commentSearchDialog = new CommentSearchDialog(this, this,
						com.evbevex.R.style.callDialog);
				commentSearchDialog.setOnConfirmListener(this);
			}
			commentSearchDialog.show();

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			LayoutParams lp = commentSearchDialog.getWindow().getAttributes();
			// The width is applied to the dialog's window after show() so that the dialog spans
			// the full display width.
			lp.width = display.getWidth();
			commentSearchDialog.getWindow().setAttributes(lp);

			break;
		case R.id.filter_sub_item_objective:
			FindRentalSubItemSelectTypes.values()[3].select(this.filter_guide);
			// The same lazy, reused pattern as the date dialog; its confirmed text arrives in
			// onConfirmOrder.
			if (grabDialog == null) {
				grabDialog = new GrabDialog(this,
						com.evbevex.R.style.callDialog);
				grabDialog.setConfirmClickListener(this);
			}
			grabDialog.show();
			WindowManager windowManager1 = getWindowManager();
			Display display1 = windowManager1.getDefaultDisplay();
			LayoutParams lp1 = grabDialog.getWindow().getAttributes();
			lp1.width = display1.getWidth();
			grabDialog.getWindow().setAttributes(lp1);

			break;
		case R.id.filter_sub_item_car_require:
			FindRentalSubItemSelectTypes.values()[4].select(this.filter_guide);
			showOperation();
			
			break;
		default:
			int id = v.getId();
			for (FindRentalCarTypes tab : FindRentalCarTypes.values()) {
				if (tab.id == id) {
					_tab = tab;
				}
			}
			selectFilter(_tab);
			break;
		}
	}

	// 车型选择
	private void showCarType() {
		// Only when purpose1 is 4 does selectCar 1 to 6 swap carTypes for a Fields list; both
		// values are fixed in onCreate, so every opening shows the same list, and the swap
		// persists in the field.
		if (purpose1==4&&selectCar==1) {
			carTypes = Fields.MIDDLEBUS;
		} else if (purpose1==4&&selectCar==2) {
			carTypes = Fields.BIGBUS;
		} else if (purpose1==4&&selectCar ==3) {
			carTypes = Fields.COMMERCIALCAR;
		} else if (purpose1==4&&selectCar==4) {
			carTypes =Fields.CAR;
		} else if (purpose1==4&&selectCar==5) {
			carTypes =Fields.OFFROADCAR;
		} else  if(purpose1==4&&selectCar==6){
			carTypes =Fields.OTHERCAR;
		} 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A click only records the index in position; the adapter is updated only when the
		// positive button runs updateCarType.
		builder.setSingleChoiceItems(carTypes, position,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						position = which;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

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
			Toast.makeText(FindRentalCarActivity.this, "请选择车型！",
					Toast.LENGTH_LONG).show();
		}
		// The index is shifted by one for the adapter, so the second item (index 1) is sent as
		// model 2.
		model = position + 1;
		Log.i("model", "---->" + model);

		adapter.modelRefresh(pager.getCurrentItem(), model);
	}

	//目的选择
	private int index = -1;
	
	private void showPurpose(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(purpose, index,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				index=which;
				
			}
		} );
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updatePurpose();
				
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}

	//租车性质选择
	private int o=-1;
	private void showOperation(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(operation, o, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				o=which;
				
			}
		});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateOperation();
				
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}
	
	//租车性质传值
    
	private void updateOperation(){
		if (o==-1) {
			Toast.makeText(FindRentalCarActivity.this, "请选择车辆要求！", Toast.LENGTH_LONG).show();
		}
		// For example, 租赁车 at index 3 is sent as operaReq 4.
		int operaReq=o+1;
		adapter.operaRefresh(pager.getCurrentItem(),operaReq);
		
	}
	
	private void updatePurpose() {
		if (index == -1) {
			Toast.makeText(FindRentalCarActivity.this, "请选择目的！",
					Toast.LENGTH_LONG).show();
		}
		// For example, 接飞机 at index 2 is sent as type 3.
		type = index + 1;
		Log.i("model", "---->" + type);
		adapter.purposeRefresh(pager.getCurrentItem(),type);
	}

	@Override
	public void onConfirm(String start, String end) {

		// Start and end strings from the date dialog are forwarded unchanged for the visible page.
		adapter.dateRefresh(pager.getCurrentItem(), start, end);
	}

	@Override
	public void onConfirmOrder(String content) {
		// Text confirmed in GrabDialog is applied to the visible page through tripRefresh.
		adapter.tripRefresh(pager.getCurrentItem(), content);
	}
	
}
