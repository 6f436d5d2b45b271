/*
 * Shows the details of one unfinished order and a paged list of related orders that can be
 * filtered by tabs. onCreate reads the request, the request kind and the order from the launching
 * Intent, then initViews fills the fixed detail fields from them. Each tab in MyOrderSubItemTypes
 * and each ViewPager page share an index, the enum ordinal, so a tab click moves the pager and a
 * page swipe highlights the tab. Both the back button and the hardware back key open
 * MyOrderActivityTwo and close this screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderFilterViewPagerAdapter;
import com.evbevex.adapter.MyOrderListviewAdapterNew;
import com.evbevex.model.Company;
import com.evbevex.model.Types.MyOrderSubItemTypes;
import com.bellara.cascade.model.NotFinishedOrder;

public class MyOrderNotFinishRentalDetailsActivity extends Activity implements ViewPager.OnPageChangeListener, MyOrderListviewAdapterNew.OnOrderNumberCallback,View.OnClickListener{

	/**
	 * Supplies the filter pages; it gets the order id and this activity as its count callback.
	 */
	private MyOrderFilterViewPagerAdapter adapter;
	private LinearLayout filters_my_order,filters_my_order_layout;
	private ViewPager vp_my_order;
	/**
	 * Empty-state view inflated in initViews and handed to the adapter.
	 */
	private View view;
	
	private Intent intent;
	private Company require;
	private ImageButton back;
	public TextView tv_my_order_not_finished_model;
	private TextView tv_my_order_not_finished_other,
					 tv_my_order_not_finished_time,tv_my_order_not_finished_type,
					 tv_my_order_not_finished_rentType,tv_my_order_not_finished_startDate,
					 tv_my_order_not_finished_endDate,tv_my_order_not_finished_area,
					 tv_my_order_not_finished_payment,tv_my_order_not_finished_createTime,
					 tv_my_order_not_finished_No,tv_my_order_not_finished_operaNatural,
					 tv_my_order_not_finished_route,tv_my_order_not_finished_divider;
	private LinearLayout ll_my_order_not_finished;
	private NotFinishedOrder notFinishedOrder1;
	private String orderId;
	/**
	 * Request kind from the "type" extra, 1 when the extra is absent.
	 */
	private int type;
	/**
	 * Last count reported through onCallback.
	 */
	private int orderNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_not_finished_layout);
		intent=getIntent();
		require=(Company) intent.getSerializableExtra("require");
		type=intent.getIntExtra("type", 1);
		notFinishedOrder1=(NotFinishedOrder) intent.getSerializableExtra("notFinishedOrder1");
		orderId=notFinishedOrder1.id;
		initViews();
	}
	
	/**
	 * Binds every view and writes the request's coded fields as labels. Coded values outside an
	 * if/else chain that has no final else leave that view's text as set by the layout.
	 */
	private void initViews(){
		//点击退出界面
		back=(ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_my_order_not_finished_other=(TextView) findViewById(R.id.tv_my_order_not_finished_other);
		tv_my_order_not_finished_model=(TextView) findViewById(R.id.tv_my_order_not_finished_model);
		tv_my_order_not_finished_time=(TextView) findViewById(R.id.tv_my_order_not_finished_time);
		tv_my_order_not_finished_divider=(TextView) findViewById(R.id.tv_my_order_not_finished_divider);
		
		// Inflated before the adapter is created, because the adapter constructor takes it.
		view = LayoutInflater.from(this).inflate(R.layout.my_publish_empty_view, null);
		filters_my_order_layout=(LinearLayout)findViewById(R.id.filters_my_order_layout);
		// Every tab is set up before the ALL tab is selected, so the first highlight has a set of
		// initialized tabs to choose from.
		for (MyOrderSubItemTypes tab : MyOrderSubItemTypes.values())
			tab.init(filters_my_order_layout, this);
		MyOrderSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_ALL.select(filters_my_order_layout);

		vp_my_order = (ViewPager) findViewById(R.id.vp_my_order);

		// 设置ViewPager初始化视图
		adapter = new MyOrderFilterViewPagerAdapter(this,view,orderId,this);
		vp_my_order.setOnPageChangeListener(this);
		vp_my_order.setAdapter(adapter);

		// 页面间距
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());
		vp_my_order.setPageMargin(pageMargin);
		
		//type
//				1表示租车需求
//				2表示出租需求
//				3表示找导游
//				4表示我要带团
		
		tv_my_order_not_finished_type=(TextView) findViewById(R.id.tv_my_order_not_finished_type);
		// Any type other than 1, 2 or 3, such as 0 or 7, falls through to the last label.
		if(type==1){
			tv_my_order_not_finished_type.setText("租车需求");
		}
		else if(type==2){
			tv_my_order_not_finished_type.setText("出租需求");
		}
		else if(type==3){
			tv_my_order_not_finished_type.setText("找导游");
		}
		else{
			tv_my_order_not_finished_type.setText("我要带团");
		}
		
		
		
		tv_my_order_not_finished_rentType=(TextView) findViewById(R.id.tv_my_order_not_finished_rentType);
		// Only rentType values 1 to 6 set a label; for example 0 leaves the view unchanged.
		if(require.rentType==1){
			tv_my_order_not_finished_rentType.setText("返空");
		}
		else if(require.rentType==2){
			
			tv_my_order_not_finished_rentType.setText("接飞机");
		}
		else if(require.rentType==3){
			
			tv_my_order_not_finished_rentType.setText("送飞机");
		}
		else if(require.rentType==4){
			
			tv_my_order_not_finished_rentType.setText("随意租车");
		}
		else if(require.rentType==5){
			tv_my_order_not_finished_rentType.setText("接火车");
		}
		else if(require.rentType==6){
			tv_my_order_not_finished_rentType.setText("送火车");
		}
		tv_my_order_not_finished_startDate=(TextView) findViewById(R.id.tv_my_order_not_finished_startDate);
		
		tv_my_order_not_finished_endDate=(TextView) findViewById(R.id.tv_my_order_not_finished_endDate);
		
		tv_my_order_not_finished_area=(TextView) findViewById(R.id.tv_my_order_not_finished_area);
		tv_my_order_not_finished_area.setText(require.cArea);
		tv_my_order_not_finished_payment=(TextView) findViewById(R.id.tv_my_order_not_finished_payment);
		
		tv_my_order_not_finished_startDate.setText(require.startDate);
		tv_my_order_not_finished_endDate.setText(require.endDate);
		// Maps model codes 1 to 38 to labels, one code per branch. A code outside that range, such
		// as 39, leaves the view unchanged.
		if(require.model==1){
			tv_my_order_not_finished_model.setText("大巴车（30座）");
		}
		else if(require.model==2){
			tv_my_order_not_finished_model.setText("大巴车（33座）");
		}
		else if(require.model==3){
			tv_my_order_not_finished_model.setText("大巴车（35座）");
		}
		else if(require.model==4){
			tv_my_order_not_finished_model.setText("大巴车（37座）");
		}
		else if(require.model==5){
			tv_my_order_not_finished_model.setText("大巴车（39座）");
		}
		else if(require.model==6){
			tv_my_order_not_finished_model.setText("大巴车（45座）");
		}
		else if(require.model==7){
			tv_my_order_not_finished_model.setText("大巴车（47座）");
		}
		else if(require.model==8){
			tv_my_order_not_finished_model.setText("大巴车（49座）");
		}
		else if(require.model==9){
			tv_my_order_not_finished_model.setText("大巴车（53座）");
		}
		else if(require.model==10){
			tv_my_order_not_finished_model.setText("大巴车（55座）");
		}
		else if(require.model==11){
			tv_my_order_not_finished_model.setText("大巴车（56座以上）");
		}
		else if(require.model==12){
			tv_my_order_not_finished_model.setText("中巴车（15座）");
		}
		else if(require.model==13){
			tv_my_order_not_finished_model.setText("中巴车（17座）");
		}
		else if(require.model==14){
			tv_my_order_not_finished_model.setText("中巴车（19座）");
		}
		else if(require.model==15){
			tv_my_order_not_finished_model.setText("中巴车（20座）");
		}
		else if(require.model==16){
			tv_my_order_not_finished_model.setText("中巴车（21座）");
		}
		else if(require.model==17){
			tv_my_order_not_finished_model.setText("中巴车（22座）");
		}
		else if(require.model==18){
			tv_my_order_not_finished_model.setText("中巴车（23座）");
		}
		else if(require.model==19){
			tv_my_order_not_finished_model.setText("中巴车（24座）");
		}
		else if(require.model==20){
			tv_my_order_not_finished_model.setText("中巴车（25座）");
		}
		else if(require.model==21){
			tv_my_order_not_finished_model.setText("商务车（7座）");
		}
		else if(require.model==22){
			tv_my_order_not_finished_model.setText("商务车（8座）");
		}
		else if(require.model==23){
			tv_my_order_not_finished_model.setText("商务车（9座）");
		}
		else if(require.model==24){
			tv_my_order_not_finished_model.setText("商务车（11座）");
		}
		else if(require.model==25){
			tv_my_order_not_finished_model.setText("商务车（12座）");
		}
		else if(require.model==26){
			tv_my_order_not_finished_model.setText("商务车（13座）");
		}
		else if(require.model==27){
			tv_my_order_not_finished_model.setText("商务车（14座）");
		}
		else if(require.model==28){
			tv_my_order_not_finished_model.setText("越野车（5座）");
		}
		else if(require.model==29){
			tv_my_order_not_finished_model.setText("越野车（7座）");
		}
		else if(require.model==30){
			tv_my_order_not_finished_model.setText("越野车（8座）");
		}
		else if(require.model==31){
			tv_my_order_not_finished_model.setText("轿车（10万以下）");
		}
		else if(require.model==32){
			tv_my_order_not_finished_model.setText("轿车（11-20万）");
		}
		else if(require.model==33){
			tv_my_order_not_finished_model.setText("轿车（21-30万）");
		}
		else if(require.model==34){
			tv_my_order_not_finished_model.setText("轿车（31-40万）");
		}
		else if(require.model==35){
			tv_my_order_not_finished_model.setText("轿车（41-50万）");
		}
		else if(require.model==36){
			tv_my_order_not_finished_model.setText("轿车（51-100万）");
		}
		else if(require.model==37){
			tv_my_order_not_finished_model.setText("轿车（100万以上）");
		}
		else if(require.model==38){
			tv_my_order_not_finished_model.setText("其他车型");
		}
		// Only code 38 adds the free-text model and seat count, for example "（otherModel
		// otherSeat）". Every other code clears the view, so it never shows stale text.
		if(require.model==38){
			tv_my_order_not_finished_other.setText("（"+require.otherModel+"  "+require.otherSeat+"）");
		}
		else{
			tv_my_order_not_finished_other.setText("");
		}
		
		// Unlike rentType and model, payment has a final else, so any unlisted code, including 0,
		// still gets a label.
		if(require.payment==1){
			
			tv_my_order_not_finished_payment.setText("定金+余款转帐");
		}
		else if(require.payment==2){
			
			tv_my_order_not_finished_payment.setText("定金+现付");
		}
		else if(require.payment==3){
			
			tv_my_order_not_finished_payment.setText("定金+现付+余额转款");
		}
		else if(require.payment==4){
			
			tv_my_order_not_finished_payment.setText("无定金+现付部分+余额转款");
		}
		else if(require.payment==5){
			
			tv_my_order_not_finished_payment.setText("无定金+完团转款");
		}
		else if(require.payment==6){
			
			tv_my_order_not_finished_payment.setText("无定金+完团现付");
		}
		else{
			tv_my_order_not_finished_payment.setText("其它");
		}
		tv_my_order_not_finished_createTime=(TextView) findViewById(R.id.tv_my_order_not_finished_createTime);
		
		tv_my_order_not_finished_createTime.setText(notFinishedOrder1.createDate);
		tv_my_order_not_finished_No=(TextView) findViewById(R.id.tv_my_order_not_finished_No);
		// The accept count is inserted into the sentence as is, so 0 reads as zero people.
		tv_my_order_not_finished_No.setText("共有"+notFinishedOrder1.numOfAccept+"人接单");
		tv_my_order_not_finished_operaNatural=(TextView) findViewById(R.id.tv_my_order_not_finished_operaNatural);
		// Codes 1 to 4 have their own labels; 0 and anything above 4 take the final else label.
		if(require.operationType==1){
			tv_my_order_not_finished_operaNatural.setText("上网旅游车");
		}
		else if(require.operationType==2){
			tv_my_order_not_finished_operaNatural.setText("不上网旅游车");
		}
		else if(require.operationType==3){
			tv_my_order_not_finished_operaNatural.setText("租赁车");
		}
		else if(require.operationType==4){
			tv_my_order_not_finished_operaNatural.setText("其它");
		}
		else{
			tv_my_order_not_finished_operaNatural.setText("不限");
		}
		tv_my_order_not_finished_route=(TextView) findViewById(R.id.tv_my_order_not_finished_route);
		// The route comes from the order's nested request, not from require, so pReq must be
		// non-null as well.
		tv_my_order_not_finished_route.setText(notFinishedOrder1.pReq.reqArea);
	}


	@Override
	protected void onStart() {
		// Adds nothing beyond the framework's onStart.
		super.onStart();

	}




	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The page index is used as a position in the enum, so the adapter's page order must match
		// the order in which the enum constants are declared. A page count larger than the number
		// of constants would index past the array.
		MyOrderSubItemTypes.values()[position].select(filters_my_order_layout);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	/**
	 * Highlights the tab and moves the pager to the page at the same ordinal. If the page changes,
	 * onPageSelected then selects the same tab again, which leaves the result unchanged.
	 */
	private void selectFilter(MyOrderSubItemTypes _tab) {
		_tab.select(filters_my_order_layout);
		vp_my_order.setCurrentItem(_tab.ordinal());
	}

	@Override
	public void onCallback(int orderCount) {
		// Keeps the count the adapter reports through OnOrderNumberCallback.
		orderNum=orderCount;
	}

	@Override
	public void onClick(View v) {
		// The back button and the tab views both send clicks here, so the default branch treats
		// any id other than back as a tab click.
		switch (v.getId()) {
		case R.id.back:
			// Opens the order list explicitly instead of relying on the back stack, then finishes
			// this screen.
			Intent intent1=new Intent(this,MyOrderActivityTwo.class);
			startActivity(intent1);
			finish();
			break;
		
		default:
			int id = v.getId();
			// Starts from ALL, so a view id that matches no tab still selects the ALL page. The
			// loop has no break, so if two tabs shared an id, the later one would win.
			MyOrderSubItemTypes _tab = MyOrderSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_ALL;
			for (MyOrderSubItemTypes tab : MyOrderSubItemTypes.values())
				if (tab.id == id) {
					_tab = tab;
				}
			selectFilter(_tab);
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first press event of a held key acts; auto-repeat
		// events skip the navigation and go straight to the framework.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent1=new Intent(this,MyOrderActivityTwo.class);
			startActivity(intent1);
			finish();
		}
		// The framework's handling still runs after the navigation, and its return value is passed
		// on.
		return super.onKeyDown(keyCode, event);
	}
	
}
