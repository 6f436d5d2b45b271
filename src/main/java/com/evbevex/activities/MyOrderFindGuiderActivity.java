/*
 * Shows a my-orders screen whose two top filter tabs swap the content of one container between an
 * unfinished-orders pull-to-refresh list and a finished-orders list. initViews and the
 * not-finished branch of performClick build the unfinished view the same way: inflate the layout,
 * add it to the container, look up its list, attach a fresh adapter and wire pulls to it. The
 * fields pullToRefreshListView and adapter always point at the unfinished list last built, because
 * the finished branch uses locals with the same names. The refresh callbacks read these fields
 * when a pull happens, not when they are wired.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderFindGuiderListviewAdapter;
import com.evbevex.adapter.MyOrderFinishedListViewAdapter;
import com.evbevex.model.Types;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderFindGuiderActivity extends HeaderActivity implements ViewPager.OnPageChangeListener {
	private LinearLayout ll_my_order_not_finished;
	private LinearLayout filters_my_order;
	private LinearLayout filters_my_order_layout;
	private ViewPager vp_my_order;
	private PullToRefreshListView pullToRefreshListView;
	private MyOrderFindGuiderListviewAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.my_order_find_guider_activity);
		initViews();
	}

	private void initViews() {
		// Container whose single child is swapped by the tab clicks; the order lists are added to
		// it rather than set as the content view.
		ll_my_order_not_finished = (LinearLayout) findViewById(R.id.ll_my_order_find_guider_not_finished);
		filters_my_order = (LinearLayout) findViewById(R.id.filters_my_order_find_guider);
		// Each filter constant binds itself to the strip with this activity as handler, so its
		// taps arrive in performClick; the not-finished tab is then marked to match the list shown
		// first.
		for (Types.MyOrderFindGuiderTypes tab : Types.MyOrderFindGuiderTypes
				.values()) {
			tab.init(filters_my_order, this);
		}
		Types.MyOrderFindGuiderTypes.FILTER_MY_ORDER_NOT_FINISHED_FIND_GUIDER
				.select(filters_my_order);

		// 加载未完成预定列表
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with a null root, so the layout's own root layout parameters are not resolved
		// against the container before addView.
		View notFinished = inflater.inflate(
				R.layout.my_order_find_guider_not_finished_layout, null);
		ll_my_order_not_finished.addView(notFinished);
		pullToRefreshListView = (PullToRefreshListView) notFinished
				.findViewById(R.id.plv_my_order_find_guider);
		// An empty string and 0 are passed here, where the details screen passes an order id and
		// 1.
		adapter = new MyOrderFindGuiderListviewAdapter(this, "", 0,this);
		// BOTH lets the list be pulled from the top and from the bottom; OnRefreshListener2 gives
		// each direction its own callback, pull down going to refreshUp and pull up to
		// refreshDown.
		pullToRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				adapter.refreshUp(pullToRefreshListView);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				adapter.refreshDown(pullToRefreshListView);
			}
		});
		pullToRefreshListView
				.setAdapter(adapter);
		Tools.initRefreshListView(this, pullToRefreshListView);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// 初始化Header
		initHeaderStyle(HeaderStyle.LEFT, "我的订单");
	}

	@Override
	public void performClick(View arg0) {
		// The base-class click handling runs first; only the two top tab ids are handled in this
		// switch, and any other id does nothing here.
		super.performClick(arg0);

		switch (arg0.getId()) {
		case R.id.filters_my_order_not_finished_find_guider:
			Types.MyOrderFindGuiderTypes.values()[0]
					.select(filters_my_order);

			// Clearing the container first keeps exactly one content view in it, so repeated taps
			// on the same tab replace the list instead of stacking copies.
			ll_my_order_not_finished.removeAllViews();
			// 加载未完成预定列表
			LayoutInflater inflater = LayoutInflater.from(this);
			View notFinished = inflater.inflate(
					R.layout.my_order_find_guider_not_finished_layout, null);
			ll_my_order_not_finished.addView(notFinished);
			pullToRefreshListView = (PullToRefreshListView) notFinished
					.findViewById(R.id.plv_my_order_find_guider);
			// The previous adapter is dropped along with its view; the refresh callbacks below
			// will use this new one through the field.
			adapter = new MyOrderFindGuiderListviewAdapter(this, "", 0,this);
			pullToRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					adapter.refreshUp(pullToRefreshListView);
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					adapter.refreshDown(pullToRefreshListView);
				}
			});
			pullToRefreshListView
					.setAdapter(adapter);
			Tools.initRefreshListView(this, pullToRefreshListView);

			break;
		case R.id.filters_my_order_finished_find_guider:
			Types.MyOrderFindGuiderTypes.values()[1]
					.select(filters_my_order);

			ll_my_order_not_finished.removeAllViews();
			// 加载已完成预定列表
			LayoutInflater inflater2 = LayoutInflater.from(this);
			// Inflated against the container with attachToRoot false, so its layout parameters
			// come from the container, and it is added only after its list is set up.
			View finished = inflater2.inflate(R.layout.my_order_finished_layout,
					ll_my_order_not_finished, false);
			// These local names shadow the fields, so the fields keep pointing at the last
			// unfinished list and its adapter.
			PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) finished
					.findViewById(R.id.plv_my_order_finished);
			pullToRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			MyOrderFinishedListViewAdapter adapter = new MyOrderFinishedListViewAdapter(
					this);
			// Both pull directions are allowed by the mode but handled by empty callbacks here.
			pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					
				}
			});
			pullToRefreshListView
					.setAdapter(adapter);
			Tools.initRefreshListView(this, pullToRefreshListView);
			ll_my_order_not_finished.addView(finished);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		Types.MyOrderLessorSubItemTypes.values()[arg0]
						.select(filters_my_order_layout);
	}

	/**
	 * 选择导航
	 * 
	 * @param _tab
	 */
	private void selectFilter(Types.MyOrderLessorSubItemTypes _tab) {
		_tab.select(filters_my_order_layout);
		vp_my_order.setCurrentItem(_tab.ordinal());
	}
}
