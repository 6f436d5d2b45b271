/*
 * Reads the search criteria it was started with, builds a row of tabs and a row of four
 * sub-filters, and shows one list page per tab in a ViewPager whose adapter is created with those
 * criteria. Choosing a tab or swiping a page keeps the tab highlight and the page in step. Each
 * sub-filter opens a dialog, and confirming it pushes the choice (car model, date range, trip text
 * or operation kind) to the adapter for the current page only. The chosen indices `position`, `o`
 * and `index` are kept as fields, so reopening a dialog preselects the last choice.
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
import com.evbevex.adapter.MyAttentionFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;

public class MyAttentionActivity extends HeaderActivity implements ViewPager.OnPageChangeListener,CommentSearchDialog.OnConfirmListener,GrabDialog.OnConfirmOrderListener {

	private CommentSearchDialog commentSearchDialog ;
	private GrabDialog grabDialog;
	//车辆种类选择
	private LinearLayout filterLayout,filter_guide,filter_sub_item_car_type;

	private ViewPager pager;
	private MyAttentionFilterViewPagerAdapter adapter;

	//车型数组
	private String[] carTypes = {"全部","大巴车 30 座","大巴车 33 座","大巴车 35 座","大巴车 37 座","大巴车 39 座","大巴车 45 座","大巴车 47 座",
			"大巴车 49 座","大巴车 53 座","大巴车 55 座","大巴车 56 座以上","中巴车 15 座","中巴车 17 座","中巴车 19 座","中巴车 20 座","中巴车 21 座",
			"中巴车 22 座","中巴车 23 座","中巴车 24 座","中巴车 25 座","商务车 7 座","商务车 8 座","商务车 9 座","商务车 11 座","商务车 12 座",
			"商务车 13 座","商务车 14 座","越野车 5 座","越野车 7 座","越野车 8 座","轿车（10 万以下）","轿车（11 - 20 万）","轿车（21 - 30 万）",
			"轿车（31 - 40 万）","轿车（41 - 50 万）","轿车（51 - 100 万）","轿车（100 万以上）",
			"其他车型"};
	/**
	 * -1 means no car type chosen yet: the dialog then shows nothing checked, and updateCarType
	 * refuses to continue.
	 */
	private int position=-1;
	private String[] purpose={"返空","接飞机","送飞机","接团","接火车","送火车"};
	private String[] operation={"全部","上网旅游车","不上网旅游车","租赁车","其它"};
	//用车目的
	private int purpose1;
	//车型
	private int typeCar;
	private String code;
	private int selectCar;

	private Intent intent;
	//开始日期，结束日期，路线
	private String startDate="",endDate="",route="";
	private int operationReq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_attention_new);
		intent = getIntent();
		// Int extras fall back to 0 when absent, while getStringExtra returns null for a missing
		// key, which replaces the "" defaults above.
		purpose1 = intent.getIntExtra("purpose",0);
		typeCar = intent.getIntExtra("typeCar",0);
		code = intent.getStringExtra("code");
		selectCar = intent.getIntExtra("selectCar",0);
		startDate = intent.getStringExtra("startDate");
		endDate = intent.getStringExtra("endDate");
		operationReq = intent.getIntExtra("operationReq",0);
		route = intent.getStringExtra("route");
		initView();
	}

	private void initView() {
		filterLayout = (LinearLayout) findViewById(R.id.filters_my_attention);
		// Every constant of both enums is initialised against its container with this activity
		// passed in.
		for (Types.MyAttentionTypes type : Types.MyAttentionTypes.values()) {
			type.init(filterLayout, this);
		}
		filter_guide = (LinearLayout) findViewById(R.id.filter_guide);
		for (Types.SubItemSelectTypes type : Types.SubItemSelectTypes.values()) {
			type.init(filter_guide, this);
		}

		pager = (ViewPager) findViewById(R.id.viewpager_my_attention_new);
		adapter = new MyAttentionFilterViewPagerAdapter(this, purpose1,typeCar,code,startDate,endDate,route,operationReq);
		pager.setOnPageChangeListener(this);
		pager.setAdapter(adapter);

		// Turns 4 dp into pixels for the current screen density, e.g. 8 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);


		// This tab is highlighted at start and is also the fallback in performClick's default
		// branch.
		Types.MyAttentionTypes.FILTER_DRIVING_SCHOOL.select(filterLayout);

		filter_sub_item_car_type = (LinearLayout) findViewById(R.id.filter_sub_item_car_type);
		filter_sub_item_car_type.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "租车需求");
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		left.setImageResource(R.drawable.arrow_back);
		right.setImageResource(R.drawable.location);
	}

	/**
	 * The page index is the enum ordinal, so the tab order must match the adapter's page order.
	 */
	private void selectFilter(Types.MyAttentionTypes _tab) {
		_tab.select(filterLayout);
		pager.setCurrentItem(_tab.ordinal());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


	}

	@Override
	public void onPageSelected(final int position) {
		// The page index is used directly as an index into the enum values, so the adapter must
		// not have more pages than there are tabs.
		Types.MyAttentionTypes.values()[position].select(filterLayout);
		adapter.refresh(pager.getCurrentItem(),selectCar);

	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void performClick(View v) {
		switch (v.getId()) {
			case R.id.filter_sub_item_car_type:
				// The four sub-filter views map to SubItemSelectTypes indices 0 to 3 in this
				// order.
				Types.SubItemSelectTypes.values()[0].select(filter_guide);
				showCarType();
				break;

			//time
			case R.id.filter_sub_item_use_time:
				Types.SubItemSelectTypes.values()[1].select(filter_guide);

				// The dialog is built once and reused, and it only gets its confirm listener on
				// creation.
				if (commentSearchDialog == null) {
					commentSearchDialog = new CommentSearchDialog(this, this, R.style.callDialog);
					commentSearchDialog.setOnConfirmListener(this);
				}
				commentSearchDialog.show();
				// Stretches the shown dialog's window to the full display width in pixels.
				WindowManager windowManager1 = getWindowManager();
				Display display1 = windowManager1.getDefaultDisplay();
				WindowManager.LayoutParams lp1 =commentSearchDialog.getWindow().getAttributes();
				lp1.width = display1.getWidth();
				commentSearchDialog.getWindow().setAttributes(lp1);
				break;
			case R.id.filter_sub_item_objective:
				Types.SubItemSelectTypes.values()[2].select(filter_guide);
				if (grabDialog == null) {
					grabDialog = new GrabDialog(this,R.style.callDialog);
					grabDialog.setConfirmClickListener(this);
				}
				grabDialog.show();
				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp =grabDialog.getWindow().getAttributes();
				lp.width = display.getWidth();
				grabDialog.getWindow().setAttributes(lp);
				break;

			case R.id.filter_sub_item_car_require:
				Types.SubItemSelectTypes.values()[3].select(filter_guide);
				showOperation();
				break;


			// Any other id is matched against the tab ids. If none matches, the default tab is
			// used; if several match, the last one wins.
			default:
				int id = v.getId();
				Types.MyAttentionTypes _tab = Types.MyAttentionTypes.FILTER_DRIVING_SCHOOL;
				for (Types.MyAttentionTypes tab : Types.MyAttentionTypes.values()) {
					if (tab.id == id) {
						_tab = tab;
					}
				}
				selectFilter(_tab);
				break;
		}
	}
	private int model;
	/**
	 * When purpose1 is 4, selectCar 1 to 6 swaps in one vehicle-class list from Fields, and the
	 * full list stays otherwise. The swap is permanent for this activity, and `position` carries
	 * over between openings, so the preselected index may point into a different list.
	 */
	private void showCarType(){
		if(purpose1==4&&selectCar==1){
			carTypes=Fields.MIDDLEBUS;
		}else if(purpose1==4&&selectCar==2){
			carTypes=Fields.BIGBUS;
		}else if(purpose1==4&&selectCar==3){
			carTypes=Fields.COMMERCIALCAR;
		}else if(purpose1==4&&selectCar==4){
			carTypes=Fields.CAR;
		}else if(purpose1==4&&selectCar==5){
			carTypes=Fields.OFFROADCAR;
		}else if(purpose1==4&&selectCar==6){
			carTypes=Fields.OTHERCAR;
		}
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		// Tapping an item only records its index; nothing is applied until the confirm button runs
		// updateCarType.
		builder.setSingleChoiceItems(carTypes,position, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				position=which;
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateCarType();
			}
		});
		builder.setTitle("选择车型");
		builder.create().show();
	}
	/**
	 * Turns the chosen index into a model code, e.g. purpose1 4 with selectCar 1 and position 2
	 * gives 3 + 10 = 13, and position 0 gives 101. For selectCar 6 the code is always 38. With
	 * purpose1 not 4, position 5 simply gives 6.
	 */
	private void updateCarType(){
		if(position==-1){
			Toast.makeText(this, "请选择车型！", Toast.LENGTH_LONG).show();
			return;
		}
		// The one-based list position is the base code. Each class branch then shifts it, and
		// index 0 of a class list maps to its own code, 101 to 105.
		model=position+1;
		if(purpose1==4&&selectCar==1){
			model+=10;
			if(position==0){
				model=101;
			}
		}else if(purpose1==4&&selectCar==2){
			model-=1;
			if(position==0){
				model=102;
			}
		}else if(purpose1==4&&selectCar==3){
			model+=19;
			if(position==0){
				model=103;
			}
		}else if(purpose1==4&&selectCar==4){
			model+=29;
			if(position==0){
				model=104;
			}
		}else if(purpose1==4&&selectCar==5){
			model+=26;
			if(position==0){
				model=105;
			}
		}else if(purpose1==4&&selectCar==6){
			model=38;
		}
		Log.i("model", "---->"+model);
		// modelSelect takes a list position + 1; the class lists above give the model code itself.
		adapter.modelRefresh(pager.getCurrentItem(),purpose1 == 4 ? model + 1 : model);
	}
	/**
	 * All three start at 0, so the first opening of the purpose or operation dialog preselects the
	 * first entry.
	 */
	private int index,type,o;
	/**
	 * Works like showCarType, but it records the index in `index` and applies it through
	 * updatePurpose.
	 */
	private void showPurpose(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(purpose, index, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				index=which;
			}
		});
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
	private void updateOperation(){
		// Sends a one-based code, e.g. "租赁车" at index 3 becomes 4, and "全部" becomes 1.
		int operaReq=o+1;
		adapter.operaRefresh(pager.getCurrentItem(), operaReq);
	}
	private void updatePurpose(){
		// Sends a one-based purpose code, e.g. "接飞机" at index 1 becomes 2.
		type=index+1;
		Log.i("model", "---->"+type);
		adapter.purposeRefresh(pager.getCurrentItem(), type);
	}

	/**
	 * Called by CommentSearchDialog on confirm; the dates apply only to the page on screen.
	 */
	@Override
	public void onConfirm(String start, String end) {
		adapter.dateRefresh(pager.getCurrentItem(),start,end);
	}

	/**
	 * Called by GrabDialog with the entered trip text, which applies to the current page only.
	 */
	@Override
	public void onConfirmOrder(String content) {
		adapter.tripRefresh(pager.getCurrentItem(),content);

	}
}
