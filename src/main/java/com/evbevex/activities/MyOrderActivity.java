/*
 * Shows the user's orders under two top tabs. The "not finished" tab inflates a layout holding a
 * row of sub-filter tabs and a ViewPager backed by one MyOrderFilterViewPagerAdapter. There,
 * sub-tab taps and page swipes keep each other in step by matching enum ordinals to page indexes.
 * The "finished" tab swaps that content for a pull-to-refresh list. Each tab switch discards the
 * container's children and inflates fresh views, then points `filters_my_order_layout` and
 * `vp_my_order` at the new ones.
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
import com.evbevex.adapter.MyOrderFilterViewPagerAdapter;
import com.evbevex.adapter.MyOrderFinishedListViewAdapter;
import com.evbevex.model.Types;
import com.evbevex.widget.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderActivity extends HeaderActivity implements ViewPager.OnPageChangeListener {

    private View view;
    private LinearLayout filters_my_order, filters_my_order_layout, ll_my_order_not_finished;
    private MyOrderFilterViewPagerAdapter adapter;

    private ViewPager vp_my_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity);
        initViews();
    }

    private void initViews()
    {
        view = LayoutInflater.from(this).inflate(R.layout.my_publish_empty_view, null);
        ll_my_order_not_finished = (LinearLayout) findViewById(R.id.ll_my_order_not_finished);
        filters_my_order = (LinearLayout) findViewById(R.id.filters_my_order);
        // Each MyOrderTypes constant binds its tab inside `filters_my_order`. Clicks then come
        // back through performClick, switched by view id.
        for (Types.MyOrderTypes tab : Types.MyOrderTypes.values()) {
            tab.init(filters_my_order, this);
        }

        Types.MyOrderTypes.FILTER_MY_ORDER_NOT_FINISHED.select(filters_my_order);
        View view = LayoutInflater.from(this).inflate(R.layout.my_order_not_finished_layout, null);
        ll_my_order_not_finished.addView(view);
        filters_my_order_layout = (LinearLayout) view.findViewById(R.id.filters_my_order_layout);
        for (Types.MyOrderSubItemTypes tab1 : Types.MyOrderSubItemTypes.values()) {
            tab1.init(filters_my_order_layout, this);
        }
        // The sub-filter row starts on ALL. This relies on ALL's ordinal matching the page the
        // pager shows first.
        Types.MyOrderSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_ALL.select(filters_my_order_layout);
        vp_my_order = (ViewPager) view.findViewById(R.id.vp_my_order);

        // The adapter is built once and kept in the field. performClick attaches this same
        // instance to every newly inflated pager when the not-finished tab is chosen again.
        adapter = new MyOrderFilterViewPagerAdapter(this, view, "", this);
        vp_my_order.setOnPageChangeListener(this);
        vp_my_order.setAdapter(adapter);
        // 4 dp converted to pixels and truncated by the cast. At a density of 2.0 this is 8 px,
        // and at 1.5 it is 6 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        vp_my_order.setPageMargin(pageMargin);

    }

    @Override
    protected void onStart() {
        super.onStart();
        initHeaderStyle(HeaderStyle.LEFT, "我的订单");
    }

    @Override
    public void performClick(View v) {
        super.performClick(v);
        switch (v.getId()) {
            case R.id.filters_my_order_not_finished:
                // Selects the first MyOrderTypes constant by its position, so the enum's
                // declaration order decides which tab lights up.
                Types.MyOrderTypes.values()[0].select(filters_my_order);
                // Clears whatever the previous tab placed in the container. The fields are then
                // re-pointed at the new views, so later sub-tab clicks and onPageSelected act on
                // the visible layout.
                ll_my_order_not_finished.removeAllViews();
                View view = LayoutInflater.from(this).inflate(R.layout.my_order_not_finished_layout, null);
                ll_my_order_not_finished.addView(view);
                vp_my_order = (ViewPager) view.findViewById(R.id.vp_my_order);;
                vp_my_order.removeAllViews();
                vp_my_order.setOnPageChangeListener(this);
                filters_my_order_layout = (LinearLayout) view.findViewById(R.id.filters_my_order_layout);
                for (Types.MyOrderSubItemTypes tab1 : Types.MyOrderSubItemTypes.values()) {
                    tab1.init(filters_my_order_layout, this);
                }
                Types.MyOrderSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_ALL.select(filters_my_order_layout);
                vp_my_order.setAdapter(adapter);
                int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                vp_my_order.setPageMargin(pageMargin);;
                break;
            case R.id.filters_my_order_finished:
                // Selects the second MyOrderTypes constant by position.
                Types.MyOrderTypes.values()[1].select(filters_my_order);
                ll_my_order_not_finished.removeAllViews();
                // Inflated with the container as parent but not attached. It is configured first
                // and added at the end of this branch.
                View view1 = LayoutInflater.from(this).inflate(R.layout.my_order_finished_layout, ll_my_order_not_finished, false);
                PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) view1.findViewById(R.id.plv_my_order_finished);
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                // This branch builds its own list adapter each time. The pager adapter kept in the
                // field stays untouched for a later return to the not-finished tab.
                MyOrderFinishedListViewAdapter adapter = new MyOrderFinishedListViewAdapter(this);
                pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                    }
                });
                pullToRefreshListView.setAdapter(adapter);
                Tools.initRefreshListView(this, pullToRefreshListView);
                ll_my_order_not_finished.addView(view1);
                break;
            default:
                // Any other id is matched against the sub-filter tabs. If several share the id the
                // last one wins, and an id that matches none falls back to ALL. For example,
                // tapping the sub-tab with ordinal 2 moves the pager to page 2.
                int id = v.getId();
                Types.MyOrderSubItemTypes _tab = Types.MyOrderSubItemTypes.FILTER_MY_ORDER_SUB_ITEM_ALL;
                for (Types.MyOrderSubItemTypes tab : Types.MyOrderSubItemTypes.values()) {
                    if (tab.id == id) {
                        _tab = tab;
                    }
                }
                selectFilter(_tab);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index is used as an enum ordinal. The pager must not have more pages than
        // MyOrderSubItemTypes has constants, or the array lookup throws.
        Types.MyOrderSubItemTypes.values()[i].select(filters_my_order_layout);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    private void selectFilter(Types.MyOrderSubItemTypes _tab) {
        // Highlights the tab and then moves the pager. If the page changes, onPageSelected runs
        // and selects the same tab again.
        _tab.select(filters_my_order_layout);
        vp_my_order.setCurrentItem(_tab.ordinal());
    }
}
