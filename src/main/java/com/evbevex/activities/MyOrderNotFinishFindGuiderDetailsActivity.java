/*
 * Shows the details of one unfinished guide-finding order, passed in as a serialized
 * NotFinishedOrder under the extra key "notFinishedOrder2". onCreate reads the order and its id
 * before initViews, which needs both. The id goes to the pull-to-refresh list adapter, and the
 * order's fields, mostly from its pReq part, fill the text views. Numeric codes for guide role,
 * experience, payment and gender are turned into fixed Chinese labels. Both the back key and the
 * back button start MyOrderActivityTwo and finish this screen.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderFindGuiderListviewAdapter;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellara.cascade.model.NotFinishedOrder;

public class MyOrderNotFinishFindGuiderDetailsActivity extends Activity{
	
    private ImageButton back;
    private PullToRefreshListView plv_my_order_find_guider;
    private MyOrderFindGuiderListviewAdapter adapter;
    private Intent intent;
	private NotFinishedOrder notFinishedOrder2;
	private String orderId;
    private TextView tv_my_order_not_finish_details_guider_createDate,tv_my_order_not_finish_details_guider_type,
    tv_my_order_not_finish_details_guider_startDate, tv_my_order_not_finish_details_guider_endDate,
    tv_my_order_not_finish_details_guider_line,tv_my_order_not_finish_details_guider_leadAge,
    tv_my_order_not_finish_details_guider_payment,tv_my_order_find_guider_orderNum,
    tv_my_order_not_finish_details_guider_gender;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Same layout that the find-guider list screen inflates into its container; here it
		// supplies both the list and the detail text views.
		setContentView(R.layout.my_order_find_guider_not_finished_layout);
		
		intent = getIntent();
		// The extra must be present: without it getSerializableExtra returns null, and reading the
		// id on the next line would throw NullPointerException.
		notFinishedOrder2 = (NotFinishedOrder) intent.getSerializableExtra("notFinishedOrder2");
		orderId = notFinishedOrder2.id;
		initViews();
	}
	
	// 重写返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first key-down of a press counts, not auto-repeats; the event is still
			// passed to the base class afterwards.
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& (event.getRepeatCount() == 0)) {
				// 按返回键时要执行的程序
			    Intent intent = new Intent(MyOrderNotFinishFindGuiderDetailsActivity.this,MyOrderActivityTwo.class);
		        startActivity(intent);
		        finish();
			}
			return super.onKeyDown(keyCode, event);
		}
	
	private void initViews(){
		back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same navigation as the back key: a new MyOrderActivityTwo is started and this
				// activity finishes.
				Intent intent = new Intent(MyOrderNotFinishFindGuiderDetailsActivity.this,MyOrderActivityTwo.class);
			     startActivity(intent);
			     finish();
			}
		});
		
		plv_my_order_find_guider=(PullToRefreshListView)findViewById(R.id.plv_my_order_find_guider);
		// Passes the order id and 1, where the list screen passes an empty string and 0; a pull
		// from the top calls refreshUp and a pull from the bottom calls refreshDown.
		adapter = new MyOrderFindGuiderListviewAdapter(this, orderId, 1,this);
		plv_my_order_find_guider.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		plv_my_order_find_guider.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				adapter.refreshUp(plv_my_order_find_guider);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				adapter.refreshDown(plv_my_order_find_guider);
			}
		});
		plv_my_order_find_guider
				.setAdapter(adapter);
		Tools.initRefreshListView(this, plv_my_order_find_guider);
		
		tv_my_order_not_finish_details_guider_createDate=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_createDate);
		tv_my_order_not_finish_details_guider_createDate.setText(notFinishedOrder2.createDate);
		tv_my_order_not_finish_details_guider_type=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_type);
		// Roles 1 to 4 map to local guide, domestic guide, outbound tour leader and scenic-spot
		// commentator; any other value leaves the view's layout text unchanged.
		if(notFinishedOrder2.pReq.role==1){
			tv_my_order_not_finish_details_guider_type.setText("地接（省内导游）");
		}else if(notFinishedOrder2.pReq.role==2){
			tv_my_order_not_finish_details_guider_type.setText("全陪（国内导游）");
		}else if(notFinishedOrder2.pReq.role==3){
			tv_my_order_not_finish_details_guider_type.setText("领队（出国导游）");
		}else if(notFinishedOrder2.pReq.role==4){
			tv_my_order_not_finish_details_guider_type.setText("景区讲解");
		}
		tv_my_order_not_finish_details_guider_startDate=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_startDate);
		tv_my_order_not_finish_details_guider_startDate.setText(notFinishedOrder2.pReq.startDate);
		tv_my_order_not_finish_details_guider_endDate=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_endDate);
		tv_my_order_not_finish_details_guider_endDate.setText(notFinishedOrder2.pReq.endDate);
		tv_my_order_not_finish_details_guider_line=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_line);
		tv_my_order_not_finish_details_guider_line.setText(notFinishedOrder2.pReq.reqArea);
		tv_my_order_not_finish_details_guider_leadAge=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_leadAge);
		// Lead codes 1 to 4 mean at least one, two, five and ten years, so lead 3 shows 五年以上; any
		// other value sets nothing.
		if(notFinishedOrder2.pReq.lead==1){
			tv_my_order_not_finish_details_guider_leadAge.setText("一年以上");
		}else if(notFinishedOrder2.pReq.lead==2){
			tv_my_order_not_finish_details_guider_leadAge.setText("两年以上");
		}else if(notFinishedOrder2.pReq.lead==3){
			tv_my_order_not_finish_details_guider_leadAge.setText("五年以上");
		}else if(notFinishedOrder2.pReq.lead==4){
			tv_my_order_not_finish_details_guider_leadAge.setText("十年以上");
		}
		tv_my_order_not_finish_details_guider_payment=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_payment);
		// Payment is the only code here with a fallback: 1 to 6 name deposit and balance
		// arrangements, and any other value, such as 0 or 7, shows 其它.
		if(notFinishedOrder2.pReq.payment==1){
			tv_my_order_not_finish_details_guider_payment.setText("定金+余款转帐");
		}else if(notFinishedOrder2.pReq.payment==2){
			tv_my_order_not_finish_details_guider_payment.setText("定金+现付");
		}else if(notFinishedOrder2.pReq.payment==3){
			tv_my_order_not_finish_details_guider_payment.setText("定金+现付+余额转款");
		}else if(notFinishedOrder2.pReq.payment==4){
			tv_my_order_not_finish_details_guider_payment.setText("无定金+现付部分+余额转款");
		}else if(notFinishedOrder2.pReq.payment==5){
			tv_my_order_not_finish_details_guider_payment.setText("无定金+完团转款");
		}else if(notFinishedOrder2.pReq.payment==6){
			tv_my_order_not_finish_details_guider_payment.setText("无定金+完团现付");
		}else{
			tv_my_order_not_finish_details_guider_payment.setText("其它");
		}
		tv_my_order_find_guider_orderNum=(TextView) findViewById(R.id.tv_my_order_find_guider_orderNum);
		// Built by string concatenation, so numOfAccept 3 gives 共有3人接单.
		tv_my_order_find_guider_orderNum.setText("共有"+notFinishedOrder2.numOfAccept+"人接单");
		tv_my_order_not_finish_details_guider_gender=(TextView) findViewById(R.id.tv_my_order_not_finish_details_guider_gender);
		// 1 means men only, 2 women only and 3 either; any other value sets nothing.
		if(notFinishedOrder2.pReq.gender==1){
			tv_my_order_not_finish_details_guider_gender.setText("限男性");
		}else if(notFinishedOrder2.pReq.gender==2){
			tv_my_order_not_finish_details_guider_gender.setText("限女性");
		}else if(notFinishedOrder2.pReq.gender==3){
			tv_my_order_not_finish_details_guider_gender.setText("男女均可");
		}
		
		
	}
	
	@Override
	protected void onStart() {
		// Only defers to the base class; unlike the two list screens, this activity extends
		// Activity and sets up no header.
		super.onStart();
	}
}
