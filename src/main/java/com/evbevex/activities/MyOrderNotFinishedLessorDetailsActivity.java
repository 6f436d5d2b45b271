/*
 * Shows one unfinished order from the lessor's side, together with a swipeable set of filtered
 * pages for it. onCreate reads the order passed in the launching Intent. initViews then binds
 * every label, sets up the filter tab strip and the ViewPager, and turns the order's numeric codes
 * into display text. The filter tabs and the pager stay in step through the
 * MyOrderLessorSubItemTypes enum: a tab click moves the pager to that tab's ordinal, and a page
 * change highlights the tab at that position. Both the on-screen back button and the hardware back
 * key open MyOrderActivityTwo and finish this screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderLessorFilterViewPagerAdapter;
import com.evbevex.model.Types.MyOrderLessorSubItemTypes;
import com.bellara.cascade.model.NotFinishedOrder;

/**
 * Serves as its own page-change listener for the pager and its own click listener for the back
 * button and every filter tab, so all routing happens in onPageSelected and onClick.
 */
public class MyOrderNotFinishedLessorDetailsActivity extends Activity implements OnPageChangeListener,OnClickListener{

	private Intent intent;
	private LinearLayout filters_my_order;
	private TextView lessor_not_finish_order_details_time,lessor_not_finish_order_details_divider;
	private LinearLayout filters_my_order_layout;
	private ViewPager vp_my_order;
	/**
	 * Built from this activity's context, the order id and this activity as its listener argument;
	 * onPageSelected and selectFilter assume that page positions line up with
	 * MyOrderLessorSubItemTypes ordinals.
	 */
	private MyOrderLessorFilterViewPagerAdapter adapter;
	private TextView lessor_not_finish_order_details_startDate,lessor_not_finish_order_details_endDate;
	/**
	 * Order deserialized from the launching Intent; every label set in initViews reads from it or
	 * from its pReq member, so it must be assigned before initViews runs.
	 */
	private NotFinishedOrder notFinishedOrder;
	private TextView my_order_lessor_not_finnish_rentType;
	private TextView my_order_lessor_not_finnish_time;
	private TextView my_order_lessor_not_finnish_type;
	private TextView my_order_lessor_not_finnish_area;
	private TextView my_order_lessor_not_finnish_payment;
	private ImageButton back;
	private TextView my_order_lessor_not_finnish_licenseNo;
	private TextView my_order_lessor_not_finnish_model;
	/**
	 * Id of the displayed order, copied from the order object and handed to the pager adapter.
	 */
	private String orderId;
	private LinearLayout ll_my_order_not_finished;
	private TextView tv_my_order_lessor_oderNum;
	private TextView tv_my_order_not_finished_details_lessor_operaNature;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_lessor_not_finished_layout);
		intent = getIntent();
		// The Intent must carry a serializable NotFinishedOrder under the key "notFinishedOrder";
		// if the extra is absent, reading id on the next line throws a NullPointerException.
		notFinishedOrder = (NotFinishedOrder) intent.getSerializableExtra("notFinishedOrder");
		orderId = notFinishedOrder.id;
		// Runs after setContentView so that findViewById can resolve this layout's views.
		initViews();
	}

	private void initViews() { 
		this.back = (ImageButton) findViewById(R.id.back);
		this.back.setOnClickListener(this);
		tv_my_order_not_finished_details_lessor_operaNature = (TextView) findViewById(R.id.tv_my_order_not_finished_details_lessor_operaNature);
		lessor_not_finish_order_details_time = (TextView) findViewById(R.id.lessor_not_finish_order_details_time);
		lessor_not_finish_order_details_divider = (TextView) findViewById(R.id.lessor_not_finish_order_details_divider);
		filters_my_order_layout = (LinearLayout) findViewById(R.id.filters_my_order_layout_lessor);
		// Each tab type attaches itself to the filter layout, with this activity as context and
		// click listener, before any tab is selected, so the select call below finds every tab
		// ready.
		for ( MyOrderLessorSubItemTypes type: MyOrderLessorSubItemTypes.values())
			type.init(filters_my_order_layout, this);
		// Highlights the "all" tab as the starting filter; the pager is not moved here, so it
		// opens at its first page.
		MyOrderLessorSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL.select(filters_my_order_layout);
		vp_my_order = (ViewPager) findViewById(R.id.vp_my_order_lessor);
		adapter = new MyOrderLessorFilterViewPagerAdapter(this,orderId,this);
		vp_my_order.setOnPageChangeListener(this);
		vp_my_order.setAdapter(adapter);
		// Converts 4 dp to pixels for the current screen density, e.g. 4 × 1.5 = 6 px at density
		// 1.5; the int cast drops any fraction, so 4 × 1.33 becomes 5 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
	            .getDisplayMetrics());
		vp_my_order.setPageMargin(pageMargin);
		my_order_lessor_not_finnish_rentType = (TextView) findViewById(R.id.my_order_lessor_not_finnish_rentType);
		// Fixed label; this screen shows the same rent type whatever the order contains.
		my_order_lessor_not_finnish_rentType.setText("出租供应");
		my_order_lessor_not_finnish_time = (TextView) findViewById(R.id.my_order_lessor_not_finnish_time);
		my_order_lessor_not_finnish_time.setText(this.notFinishedOrder.createDate);
		my_order_lessor_not_finnish_type = (TextView) findViewById(R.id.my_order_lessor_not_finnish_type);
		// operationType codes 1 to 4 map to four fixed labels; any other value clears the text.
		if(notFinishedOrder.pReq.operationType == 1){
			tv_my_order_not_finished_details_lessor_operaNature.setText("上网旅游车");
		}else if(notFinishedOrder.pReq.operationType == 2){
			tv_my_order_not_finished_details_lessor_operaNature.setText("不上网旅游车");
		}else if(notFinishedOrder.pReq.operationType == 3){
			tv_my_order_not_finished_details_lessor_operaNature.setText("租赁车");
		}else if(notFinishedOrder.pReq.operationType == 4){
			tv_my_order_not_finished_details_lessor_operaNature.setText("其它");
		}else{
			tv_my_order_not_finished_details_lessor_operaNature.setText("");	
		}
		// Trip type codes 1 to 6 each pick a label; there is no else branch, so any other code
		// leaves whatever text the layout defined.
		if(notFinishedOrder.pReq.type == 1){
			my_order_lessor_not_finnish_type.setText("返空");
		}else if(notFinishedOrder.pReq.type == 2){
			my_order_lessor_not_finnish_type.setText("接飞机");
		}else if(notFinishedOrder.pReq.type == 3){
			my_order_lessor_not_finnish_type.setText("送飞机");
		}else if(notFinishedOrder.pReq.type == 4){
			my_order_lessor_not_finnish_type.setText("随意租车");
		}else if(notFinishedOrder.pReq.type == 5){
			my_order_lessor_not_finnish_type.setText("接火车");
		}else if(notFinishedOrder.pReq.type == 6){
			my_order_lessor_not_finnish_type.setText("送火车");
		}
		lessor_not_finish_order_details_startDate = (TextView) findViewById(R.id.lessor_not_finish_order_details_startDate);
		lessor_not_finish_order_details_endDate = (TextView) findViewById(R.id.lessor_not_finish_order_details_endDate);
		my_order_lessor_not_finnish_area = (TextView) findViewById(R.id.my_order_lessor_not_finnish_area);
		my_order_lessor_not_finnish_area.setText(this.notFinishedOrder.pReq.cArea);
		lessor_not_finish_order_details_startDate.setText(this.notFinishedOrder.pReq.startDate);
		lessor_not_finish_order_details_endDate.setText(this.notFinishedOrder.pReq.endDate);
		my_order_lessor_not_finnish_payment = (TextView) findViewById(R.id.my_order_lessor_not_finnish_payment);
		// Payment codes 1 to 6 each name a mix of deposit and payment method; any other value
		// shows the catch-all label.
		if(notFinishedOrder.pReq.payment == 1){
			my_order_lessor_not_finnish_payment.setText("定金+余款转帐");
		}else if(notFinishedOrder.pReq.payment == 2){
			my_order_lessor_not_finnish_payment.setText("定金+现付");
		}else if(notFinishedOrder.pReq.payment == 3){
			my_order_lessor_not_finnish_payment.setText("定金+现付+余额转款");
		}else if(notFinishedOrder.pReq.payment == 4){
			my_order_lessor_not_finnish_payment.setText("无定金+现付部分+余额转款");
		}else if(notFinishedOrder.pReq.payment == 5){
			my_order_lessor_not_finnish_payment.setText("无定金+完团转款");
		}else if(notFinishedOrder.pReq.payment == 6){
			my_order_lessor_not_finnish_payment.setText("无定金+完团现付");
		}else{
			my_order_lessor_not_finnish_payment.setText("其它");
		}
		this.tv_my_order_lessor_oderNum = (TextView)findViewById(R.id.tv_my_order_lessor_oderNum);
		// Wraps numOfAccept in a fixed sentence through string concatenation, e.g. a count of 3
		// yields the prefix, then "3", then the suffix.
		tv_my_order_lessor_oderNum.setText("共有"+this.notFinishedOrder.numOfAccept+"人接单");
		this.my_order_lessor_not_finnish_licenseNo = (TextView) findViewById(R.id.my_order_lessor_not_finnish_licenseNo);
		my_order_lessor_not_finnish_licenseNo.setText(notFinishedOrder.pReq.licenseNo);
		this.my_order_lessor_not_finnish_model = (TextView) findViewById(R.id.my_order_lessor_not_finnish_model);
		// Model codes 1 to 38 cover coaches by seat count (1–11), minibuses (12–20), business vans
		// (21–27), off-road vehicles (28–30), cars by price band (31–37) and a catch-all (38);
		// codes outside 1 to 38 leave the layout's default text.
		if(notFinishedOrder.pReq.model == 1 ){
			my_order_lessor_not_finnish_model.setText("大巴车（30座）");
		}else if(notFinishedOrder.pReq.model == 2 ){
			my_order_lessor_not_finnish_model.setText("大巴车（33座）");
		}else if(notFinishedOrder.pReq.model == 3 ){
			my_order_lessor_not_finnish_model.setText("大巴车（35座）");
		}else if(notFinishedOrder.pReq.model == 4 ){
			my_order_lessor_not_finnish_model.setText("大巴车（37座）");
		}else if(notFinishedOrder.pReq.model == 5 ){
			my_order_lessor_not_finnish_model.setText("大巴车（39座）");
		}else if(notFinishedOrder.pReq.model == 6 ){
			my_order_lessor_not_finnish_model.setText("大巴车（45座）");
		}else if(notFinishedOrder.pReq.model == 7 ){
			my_order_lessor_not_finnish_model.setText("大巴车（47座）");
		}else if(notFinishedOrder.pReq.model == 8 ){
			my_order_lessor_not_finnish_model.setText("大巴车（49座）");
		}else if(notFinishedOrder.pReq.model == 9 ){
			my_order_lessor_not_finnish_model.setText("大巴车（53座）");
		}else if(notFinishedOrder.pReq.model == 10 ){
			my_order_lessor_not_finnish_model.setText("大巴车（55座）");
		}else if(notFinishedOrder.pReq.model == 11 ){
			my_order_lessor_not_finnish_model.setText("大巴车（56座以上）");
		}else if(notFinishedOrder.pReq.model == 12 ){
			my_order_lessor_not_finnish_model.setText("中巴车（15座）");
		}else if(notFinishedOrder.pReq.model == 13 ){
			my_order_lessor_not_finnish_model.setText("中巴车（17座）");
		}else if(notFinishedOrder.pReq.model == 14 ){
			my_order_lessor_not_finnish_model.setText("中巴车（19座）");
		}else if(notFinishedOrder.pReq.model == 15 ){
			my_order_lessor_not_finnish_model.setText("中巴车（20座）");
		}else if(notFinishedOrder.pReq.model == 16 ){
			my_order_lessor_not_finnish_model.setText("中巴车（21座）");
		}else if(notFinishedOrder.pReq.model == 17 ){
			my_order_lessor_not_finnish_model.setText("中巴车（22座）");
		}else if(notFinishedOrder.pReq.model == 18 ){
			my_order_lessor_not_finnish_model.setText("中巴车（23座）");
		}else if(notFinishedOrder.pReq.model == 19 ){
			my_order_lessor_not_finnish_model.setText("中巴车（24座）");
		}else if(notFinishedOrder.pReq.model == 20 ){
			my_order_lessor_not_finnish_model.setText("中巴车（25座）");
		}else if(notFinishedOrder.pReq.model == 21 ){
			my_order_lessor_not_finnish_model.setText("商务车（7座）");
		}else if(notFinishedOrder.pReq.model == 22 ){
			my_order_lessor_not_finnish_model.setText("商务车（8座）");
		}else if(notFinishedOrder.pReq.model == 23 ){
			my_order_lessor_not_finnish_model.setText("商务车（9座）");
		}else if(notFinishedOrder.pReq.model == 24 ){
			my_order_lessor_not_finnish_model.setText("商务车（11座）");
		}else if(notFinishedOrder.pReq.model == 25 ){
			my_order_lessor_not_finnish_model.setText("商务车（12座）");
		}else if(notFinishedOrder.pReq.model == 26 ){
			my_order_lessor_not_finnish_model.setText("商务车（13座）");
		}else if(notFinishedOrder.pReq.model == 27 ){
			my_order_lessor_not_finnish_model.setText("商务车（14座）");
		}else if(notFinishedOrder.pReq.model == 28 ){
			my_order_lessor_not_finnish_model.setText("越野车（5座）");
		}else if(notFinishedOrder.pReq.model == 29 ){
			my_order_lessor_not_finnish_model.setText("越野车（7座）");
		}else if(notFinishedOrder.pReq.model == 30 ){
			my_order_lessor_not_finnish_model.setText("越野车（8座）");
		}else if(notFinishedOrder.pReq.model == 31 ){
			my_order_lessor_not_finnish_model.setText("轿车（10万以下）");
		}else if(notFinishedOrder.pReq.model == 32 ){
			my_order_lessor_not_finnish_model.setText("轿车（11-20万）");
		}else if(notFinishedOrder.pReq.model == 33 ){
			my_order_lessor_not_finnish_model.setText("轿车（21-30万）");
		}else if(notFinishedOrder.pReq.model == 34 ){
			my_order_lessor_not_finnish_model.setText("轿车（31-40万）");
		}else if(notFinishedOrder.pReq.model == 35 ){
			my_order_lessor_not_finnish_model.setText("轿车（41-50万）");
		}else if(notFinishedOrder.pReq.model == 36 ){
			my_order_lessor_not_finnish_model.setText("轿车（51-100万）");
		}else if(notFinishedOrder.pReq.model == 37 ){
			my_order_lessor_not_finnish_model.setText("轿车（100万以上）");
		}else if(notFinishedOrder.pReq.model == 38){
			my_order_lessor_not_finnish_model.setText("其他车型");
		}
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Scroll progress is ignored; only the settled page, reported to onPageSelected, drives the
	 * tab highlight.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Indexes the enum values in declaration order, so page position p highlights the tab with
		// ordinal p; a position past the enum's length would throw ArrayIndexOutOfBoundsException.
		MyOrderLessorSubItemTypes.values()[position].select(filters_my_order_layout);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	/**
	 * Called for tab clicks. It highlights the tab and moves the pager to the page with the same
	 * ordinal, keeping both in step in the click direction just as onPageSelected does in the
	 * swipe direction.
	 */
	private void selectFilter(MyOrderLessorSubItemTypes _tab) {
		_tab.select(filters_my_order_layout);
		this.vp_my_order.setCurrentItem(_tab.ordinal());
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){			
		// Starts a fresh MyOrderActivityTwo and closes this screen instead of simply returning to
		// whatever screen came before.
		case R.id.back:
			Intent backIntent = new Intent(MyOrderNotFinishedLessorDetailsActivity.this,MyOrderActivityTwo.class);
			startActivity(backIntent);
			finish();
			break;
		default:
			// any other click comes from a filter tab; unknown ids fall back to "all"
			int id = v.getId();
		// Fallback used when no tab id matches the clicked view.
		MyOrderLessorSubItemTypes _tab = MyOrderLessorSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL;
			// Scans every tab with no early exit, so if two tabs shared an id, the later one in
			// enum order would win.
			for (MyOrderLessorSubItemTypes tab : MyOrderLessorSubItemTypes.values())
				if (tab.id == id)
					_tab = tab;
			selectFilter(_tab);
			break;		
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first press event, so holding the key does not launch the list screen
		// repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent backIntent = new Intent(MyOrderNotFinishedLessorDetailsActivity.this,MyOrderActivityTwo.class);
			startActivity(backIntent);
			finish();
		} 
		// The event is still passed to the superclass afterwards, whichever key was pressed.
		return super.onKeyDown(keyCode, event);
	}

}
