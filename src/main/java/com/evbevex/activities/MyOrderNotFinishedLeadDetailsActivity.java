/*
 * Shows one unfinished order received through the launching Intent, along with a pull-to-refresh
 * list driven by MyOrderFindGuiderListviewAdapter for that order's id. onCreate reads the
 * serialized NotFinishedOrder and keeps its id, then initViews wires the list and fills each
 * TextView from the order's pReq fields, turning numeric codes into Chinese labels. The on-screen
 * back button and the hardware back key both start MyOrderActivityTwo and then finish this screen.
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

/**
 * Builds all of its state once in onCreate; nothing is saved or restored across recreation, so the
 * screen depends on the Intent extra still being present.
 */
public class MyOrderNotFinishedLeadDetailsActivity extends Activity{
	private Intent intent;
	private ImageButton back;
	private TextView tv_my_order_not_finished_lead_area;
	private TextView tv_my_order_not_finished_lead_startDate;
	private TextView tv_my_order_not_finished_lead_endDate;
	private TextView tv_my_order_not_finished_lead_team;
	private TextView tv_my_order_not_finished_lead_payment;
	private TextView tv_my_order_lead_orderNum;
	private TextView tv_my_order_not_finished_lead_consume;
	private TextView tv_my_order_not_finish_details_lead_type;
	private TextView tv_my_order_not_finish_details_lead_createDate;
	private PullToRefreshListView plv_my_order_find_guider;

	private MyOrderFindGuiderListviewAdapter adapter;//搜索到的导游信息adapter
	private NotFinishedOrder notFinishedOrder4;  //未完成订单
	/**
	 * Copied from the order before initViews runs, because the adapter is constructed with it.
	 */
	private String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_lead_not_finished_layout);
		intent = this.getIntent();
		// Precondition: the caller must put a NotFinishedOrder under the key "notFinishedOrder4";
		// if it is absent the cast yields null and reading id on the next line throws.
		notFinishedOrder4 = (NotFinishedOrder) intent.getSerializableExtra("notFinishedOrder4");
		orderId=notFinishedOrder4.id;
		initViews();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here, so holding the key does not start
		// MyOrderActivityTwo repeatedly; the super call still runs afterwards.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			Intent goMyOrder = new Intent(this,MyOrderActivityTwo.class);
			startActivity(goMyOrder);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Must run after notFinishedOrder4 and orderId are set, since it reads both; any pReq field
	 * used below is assumed non-null.
	 */
	private void initViews() {
		back = (ImageButton)this.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyOrderNotFinishedLeadDetailsActivity.this,MyOrderActivityTwo.class);
				startActivity(intent);
				finish();//结束当前activity
				
			}
		});
		// The field name differs from the layout id it is bound to.
		plv_my_order_find_guider = (PullToRefreshListView)this.findViewById(R.id.plv_my_order_lead);
		// The adapter owns loading the list for orderId; this activity only forwards refresh
		// gestures to it.
		adapter = new MyOrderFindGuiderListviewAdapter(this, orderId, 2, this);
		// BOTH enables pull-down and pull-up, so both callbacks below can fire.
		plv_my_order_find_guider.setMode(PullToRefreshBase.Mode.BOTH);
		plv_my_order_find_guider.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			//刷新按钮向下刷新
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down calls the adapter's refreshUp, passing the list view so the adapter
				// can work on the same widget.
				adapter.refreshUp(plv_my_order_find_guider);
			}
			@Override
			//刷新按钮向上刷新
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up calls refreshDown, the reverse pairing of the one above.
				adapter.refreshDown(plv_my_order_find_guider);
			}
		});
		plv_my_order_find_guider.setAdapter(adapter);
		Tools.initRefreshListView(this,plv_my_order_find_guider);
		
		tv_my_order_not_finish_details_lead_createDate = (TextView)this.findViewById(R.id.tv_my_order_not_finish_details_lead_createDate);
		tv_my_order_not_finish_details_lead_createDate.setText(notFinishedOrder4.pReq.createDate);
		
		tv_my_order_not_finish_details_lead_type = (TextView)this.findViewById(R.id.tv_my_order_not_finish_details_lead_type);
		// role is decoded as a set of bit flags: 1 local guide, 2 full escort, 4 tour leader, 8
		// scenic-spot narration; e.g. 5 = 1 + 4 shows "地接,领队" and 15 shows all four. Values
		// outside 1 to 15, including 0, leave the layout's text unchanged because there is no
		// final else.
		if(notFinishedOrder4.pReq.role==1)
			tv_my_order_not_finish_details_lead_type.setText("地接");
		else if(notFinishedOrder4.pReq.role==2)
			tv_my_order_not_finish_details_lead_type.setText("全陪");
		else if(notFinishedOrder4.pReq.role==3)
			tv_my_order_not_finish_details_lead_type.setText("地接,全陪");
		else if(notFinishedOrder4.pReq.role==4)
			tv_my_order_not_finish_details_lead_type.setText("领队");
		else if(notFinishedOrder4.pReq.role==5)
			tv_my_order_not_finish_details_lead_type.setText("地接,领队");
		else if(notFinishedOrder4.pReq.role==6)
			tv_my_order_not_finish_details_lead_type.setText("全陪,领队");
		else if(notFinishedOrder4.pReq.role==7)
			tv_my_order_not_finish_details_lead_type.setText("全陪,领队,地接");
		else if(notFinishedOrder4.pReq.role==8)
			tv_my_order_not_finish_details_lead_type.setText("景区讲解");
		else if(notFinishedOrder4.pReq.role==9)
			tv_my_order_not_finish_details_lead_type.setText("地接,景区讲解");
		else if(notFinishedOrder4.pReq.role==10)
			tv_my_order_not_finish_details_lead_type.setText("全陪,景区讲解");
		else if(notFinishedOrder4.pReq.role==11)
			tv_my_order_not_finish_details_lead_type.setText("地接,全陪,景区讲解");
		else if(notFinishedOrder4.pReq.role==12)
			tv_my_order_not_finish_details_lead_type.setText("领队,景区讲解");
		else if(notFinishedOrder4.pReq.role==13)
			tv_my_order_not_finish_details_lead_type.setText("地接,领队,景区讲解");
		else if(notFinishedOrder4.pReq.role==14)
			tv_my_order_not_finish_details_lead_type.setText("全陪,领队,景区讲解");
		else if(notFinishedOrder4.pReq.role==15)
			tv_my_order_not_finish_details_lead_type.setText("地接,全陪,领队,景区讲解");
		
		tv_my_order_not_finished_lead_area = (TextView)this.findViewById(R.id.tv_my_order_not_finished_lead_area);
		tv_my_order_not_finished_lead_area.setText(notFinishedOrder4.pReq.cArea);
		
		tv_my_order_not_finished_lead_startDate = (TextView)this.findViewById(R.id.tv_my_order_not_finished_lead_startDate);
		tv_my_order_not_finished_lead_startDate.setText(notFinishedOrder4.pReq.startDate);
		
		tv_my_order_not_finished_lead_endDate = (TextView)this.findViewById(R.id.tv_my_order_not_finished_lead_endDate);
		tv_my_order_not_finished_lead_endDate.setText(notFinishedOrder4.pReq.endDate);
		
		tv_my_order_not_finished_lead_team = (TextView)this.findViewById(R.id.tv_my_order_not_finished_lead_team);
		// Only 1 (group) and 2 (individual travellers) are named; every other value shows "其它".
		if(notFinishedOrder4.pReq.team == 1)
			tv_my_order_not_finished_lead_team.setText("团队");
		else if(notFinishedOrder4.pReq.team == 2)
			tv_my_order_not_finished_lead_team.setText("散客");
		else
			tv_my_order_not_finished_lead_team.setText("其它");
		
		tv_my_order_not_finished_lead_payment = (TextView)this.findViewById(R.id.tv_my_order_not_finished_lead_payment);
		// Payment codes 1 to 6 each map to one fixed arrangement of deposit, cash and transfer;
		// any other value falls back to "其它".
		if(notFinishedOrder4.pReq.payment == 1)
			tv_my_order_not_finished_lead_payment.setText("定金+余款转帐");
		else if(notFinishedOrder4.pReq.payment == 2)
			tv_my_order_not_finished_lead_payment.setText("定金+现付");
		else if(notFinishedOrder4.pReq.payment == 3)
			tv_my_order_not_finished_lead_payment.setText("定金+现付+余额转款");
		else if(notFinishedOrder4.pReq.payment == 4)
			tv_my_order_not_finished_lead_payment.setText("无定金+现付部分+余额转款");
		else if(notFinishedOrder4.pReq.payment == 5)
			tv_my_order_not_finished_lead_payment.setText("无定金+完团转款");
		else if(notFinishedOrder4.pReq.payment == 6)
			tv_my_order_not_finished_lead_payment.setText("无定金+完团现付");
		else
			tv_my_order_not_finished_lead_payment.setText("其它");
		
		tv_my_order_lead_orderNum = (TextView)this.findViewById(R.id.tv_my_order_lead_orderNum);
		// Shows how many people accepted the order; e.g. numOfAccept 3 gives "共有3人接单".
		tv_my_order_lead_orderNum.setText("共有"+notFinishedOrder4.numOfAccept+"人接单");
		
		tv_my_order_not_finished_lead_consume = (TextView)this.findViewById(R.id.tv_my_order_not_finished_lead_consume);
		// consume uses the same bit-flag scheme as role: 1 shopping plus self-paid, 2 optional
		// self-paid, 4 shopping, 8 pure sightseeing; e.g. 6 = 2 + 4 shows "可参加自费，购物". Values
		// outside 1 to 15 leave the view's text unchanged.
		if(notFinishedOrder4.pReq.consume == 1)
			tv_my_order_not_finished_lead_consume.setText("购物+自费");
		else if(notFinishedOrder4.pReq.consume == 2)
			tv_my_order_not_finished_lead_consume.setText("可参加自费");
		else if(notFinishedOrder4.pReq.consume == 3)
			tv_my_order_not_finished_lead_consume.setText("购物+自费，可参加自费");
		else if(notFinishedOrder4.pReq.consume == 4)
			tv_my_order_not_finished_lead_consume.setText("购物");
		else if(notFinishedOrder4.pReq.consume == 5)
			tv_my_order_not_finished_lead_consume.setText("购物+自费，购物");
		else if(notFinishedOrder4.pReq.consume == 6)
			tv_my_order_not_finished_lead_consume.setText("可参加自费，购物");
		else if(notFinishedOrder4.pReq.consume == 7)
			tv_my_order_not_finished_lead_consume.setText("可参加自费，购物，购物+自费");
		else if(notFinishedOrder4.pReq.consume == 8)
			tv_my_order_not_finished_lead_consume.setText("纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 9)
			tv_my_order_not_finished_lead_consume.setText("购物+自费，纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 10)
			tv_my_order_not_finished_lead_consume.setText("可参加自费，纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 11)
			tv_my_order_not_finished_lead_consume.setText("购物+自费，可参加自费，纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 12)
			tv_my_order_not_finished_lead_consume.setText("购物，纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 13)
			tv_my_order_not_finished_lead_consume.setText("购物+自费，购物，纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 14)
			tv_my_order_not_finished_lead_consume.setText("可参加自费，购物，纯玩儿");
		else if(notFinishedOrder4.pReq.consume == 15)
			tv_my_order_not_finished_lead_consume.setText("可参加自费，购物，购物+自费，纯玩儿");
	}
	
	
	
	/**
	 * Adds nothing to the base behaviour; all setup already happened in onCreate.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
}
