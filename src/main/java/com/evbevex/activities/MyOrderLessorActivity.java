/*
 * Shows the lessor my-orders screen, where a top strip of two filter tabs swaps one container
 * between an unfinished view and a finished-orders pull-to-refresh list. The unfinished view holds
 * a second strip of sub-filter tabs above a ViewPager, and the two are kept in step both ways.
 * Tapping a sub-tab reaches the default branch of performClick, which marks it and moves the pager
 * to its ordinal. Swiping calls onPageSelected, which marks the sub-tab at that page index, so
 * sub-tab constant order must match pager page order. filters_my_order_layout, vp_my_order and
 * adapter are reassigned each time the unfinished view is built.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderFinishedListViewAdapter;
import com.evbevex.adapter.MyOrderLessorFilterViewPagerAdapter;
import com.evbevex.model.Types;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderLessorActivity extends HeaderActivity implements ViewPager.OnPageChangeListener{
	private LinearLayout ll_my_order_not_finished;
	private LinearLayout filters_my_order;
	private LinearLayout filters_my_order_layout;
	private ViewPager vp_my_order;
	private MyOrderLessorFilterViewPagerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.my_order_lessor_activity);
		initViews();
	}
	
	private void initViews(){
		ll_my_order_not_finished = (LinearLayout)findViewById(R.id.ll_my_order_lessor_not_finished);
		filters_my_order = (LinearLayout)findViewById(R.id.filters_my_order_lessor);
		for (Types.MyOrderLessorTypes tab : Types.MyOrderLessorTypes.values()) {
			tab.init(filters_my_order, this);
		}
		// Each top tab is bound with this activity as click handler before the not-finished tab is
		// marked as the one shown first.
		Types.MyOrderLessorTypes.FILTER_MY_ORDER_NOT_FINISHED_LESSOR.select(filters_my_order);
		
		//加载未完成预定列表
		LayoutInflater inflater = LayoutInflater.from(this);
		View notFinished = inflater.inflate(R.layout.my_order_lessor_not_finished_layout, null);
		ll_my_order_not_finished.addView(notFinished);
		// Looked up inside the newly inflated view, so it must be read again whenever that view is
		// rebuilt; the sub-tabs are then bound to this activity and "all" is marked first.
		filters_my_order_layout = (LinearLayout)notFinished.findViewById(R.id.filters_my_order_layout_lessor);
		for (Types.MyOrderLessorSubItemTypes tab : Types.MyOrderLessorSubItemTypes.values()) {
			tab.init(filters_my_order_layout, this);
		}
		Types.MyOrderLessorSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL.select(filters_my_order_layout);
		vp_my_order = (ViewPager)notFinished.findViewById(R.id.vp_my_order_lessor);
		adapter = new MyOrderLessorFilterViewPagerAdapter(
				this, "",this);
		// This activity is registered as listener before the adapter is set, so page changes
		// update the sub-tab strip.
		vp_my_order.setOnPageChangeListener(this);
		vp_my_order.setAdapter(adapter);
		// 4 dp converted to pixels for the current screen and truncated by the cast; for example,
		// a density of 1.5 gives 6.0 and so 6 px of space between pages.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		vp_my_order.setPageMargin(pageMargin);

	}

	@Override
	protected void onStart() {
		super.onStart();
		
		//初始化Header
		initHeaderStyle(HeaderStyle.LEFT, "我的订单");
	}

	@Override
	public void performClick(View arg0) {
		super.performClick(arg0);
		
		switch (arg0.getId()) {
		case R.id.filters_my_order_not_finished_lessor:
			Types.MyOrderLessorTypes.values()[0].select(filters_my_order);
			
			ll_my_order_not_finished.removeAllViews();
			//加载未完成预定列表
			LayoutInflater inflater = LayoutInflater.from(this);
			View notFinished = inflater.inflate(R.layout.my_order_lessor_not_finished_layout, null);
			ll_my_order_not_finished.addView(notFinished);
			
			vp_my_order = (ViewPager)notFinished.findViewById(R.id.vp_my_order_lessor);
			// Clears any children of the freshly inflated pager before a new adapter is given to
			// it.
			vp_my_order.removeAllViews();
			adapter = new MyOrderLessorFilterViewPagerAdapter(
					this, "",this);
			vp_my_order.setOnPageChangeListener(this);
			// Reread from the new view, since the strip the field held before was removed from the
			// container above.
			filters_my_order_layout = (LinearLayout)notFinished.findViewById(R.id.filters_my_order_layout_lessor);
			for (Types.MyOrderLessorSubItemTypes tab : Types.MyOrderLessorSubItemTypes.values()) {
				tab.init(filters_my_order_layout, this);
			}
			Types.MyOrderLessorSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL.select(filters_my_order_layout);
			vp_my_order.setAdapter(adapter);
			int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
							.getDisplayMetrics());
			vp_my_order.setPageMargin(pageMargin);
			
			break;
		case R.id.filters_my_order_finished_lessor:
			Types.MyOrderLessorTypes.values()[1].select(filters_my_order);
			
			ll_my_order_not_finished.removeAllViews();
			//加载已完成预定列表
			LayoutInflater inflater2 = LayoutInflater.from(this);
			// Inflated against the container with attachToRoot false, so layout parameters come
			// from the container, and it is added only once its list is ready.
			View finished = inflater2.inflate(R.layout.my_order_finished_layout, ll_my_order_not_finished, false);
			PullToRefreshListView pullToRefreshListView=(PullToRefreshListView)finished.findViewById(R.id.plv_my_order_finished);
			pullToRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			// The list and this adapter are locals kept in no field, and both pull callbacks below
			// are empty.
			MyOrderFinishedListViewAdapter adapter = new MyOrderFinishedListViewAdapter(this);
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
			pullToRefreshListView.setAdapter(adapter);
			Tools.initRefreshListView(this, pullToRefreshListView);
			ll_my_order_not_finished.addView(finished);
			
			break;
		// Any id other than the two top tabs, such as a sub-tab, lands here.
		default: 
			int id = arg0.getId();

			// 未匹配到时默认选中"全部"
			Types.MyOrderLessorSubItemTypes _tab = Types.MyOrderLessorSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_LESSOR_ALL;
			// There is no break, so if several constants share the id the last one wins; with no
			// match the preset "all" tab is used. For example, an id matching the third constant
			// selects it and moves the pager to page 2.
			for (Types.MyOrderLessorSubItemTypes tab : Types.MyOrderLessorSubItemTypes.values()) {
				if (tab.id == id){
					_tab = tab;
				}
			}
			selectFilter(_tab);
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
		// The page index is used directly as an index into the sub-tab constants, so a page count
		// above the number of constants would throw ArrayIndexOutOfBoundsException.
		Types.MyOrderLessorSubItemTypes.values()[arg0].select(filters_my_order_layout);
	}
	
	/**
	 * 选择导航
	 * 
	 * @param _tab
	 */
	private void selectFilter(Types.MyOrderLessorSubItemTypes _tab) {
		// The tab is marked before the pager moves; when the page actually changes, setCurrentItem
		// also fires onPageSelected, which marks the same tab again.
		_tab.select(filters_my_order_layout);
		vp_my_order.setCurrentItem(_tab.ordinal());
	}
}
