/*
 * Lists the user's cars in a pull-to-refresh list and shows a prompt view when there are none. The
 * list is reloaded on every resume, so returning from the add or delete screens shows fresh data.
 * The add row opens AddCarActivity, and the header's right button opens DeleteCarActivity.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.adapter.MyCarListviewAdapter;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyCarActivity extends HeaderActivity{

	private PullToRefreshListView pullToRefreshListView;
	private MyCarListviewAdapter adapter;
	//新增
	private LinearLayout ll_add_car;
	private View view;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_car_activity);
		initViews();
	}

	private void initViews() {
		// Inflated without a parent and reused as the list's empty view, with its two texts
		// replaced below.
		view = LayoutInflater.from(this).inflate(R.layout.my_publish_empty_view,null);
		((TextView)view.findViewById(R.id.tv_my_car_1)).setText("亲，你还添加车辆哦");
		((TextView)view.findViewById(R.id.tv_my_car_2)).setText("赶快去添加吧");
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_car_listView);
		adapter = new MyCarListviewAdapter(this);
		// The mode is DISABLED at this point, so pull gestures do not reach the listener below
		// unless the mode changes later.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				// A pull down calls refreshUp, and a pull up calls refreshDown.
				adapter.refreshUp(pullToRefreshListView);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				adapter.refreshDown(pullToRefreshListView);

			}
		});
		pullToRefreshListView.setAdapter(adapter);
		Tools.initRefreshListView(this, pullToRefreshListView);
		// The list shows this view whenever the adapter has no rows.
		pullToRefreshListView.setEmptyView(view);
		ll_add_car = (LinearLayout) findViewById(R.id.ll_add_car);
		ll_add_car.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.BOTH, "我的车");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, and passes null instead of the list view.
		adapter.refreshUp(null);
	}

	@Override
	public void performClick(View view) {
		// The base class handles the click first, then the add row is checked.
		super.performClick(view);
		switch (view.getId()) {
			case R.id.ll_add_car:
				//点击新增按钮，跳转到添加车辆页面
				Intent intent = new Intent(this,AddCarActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		Intent intent = new Intent(this, DeleteCarActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		right.setImageResource(R.drawable.delete);
	}
}
