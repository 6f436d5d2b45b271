/*
 * Shows orders in one ViewPager backed by MyOrderFilterViewPagerAdapterNew. Its pages line up with
 * the top MyOrderTypes tabs by ordinal. A tab tap moves the pager through selectFilter. A page
 * change, whether from a swipe or a tap, highlights the matching tab and asks the adapter to
 * refresh that page's data.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderFilterViewPagerAdapterNew;
import com.evbevex.adapter.MyOrderFinishedListviewAdapterTwo;
import com.evbevex.adapter.MyOrderListviewAdapterTwo;
import com.evbevex.model.Types;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderActivityTwo extends HeaderActivity implements ViewPager.OnPageChangeListener {


    private View view;
    private LinearLayout filters_my_order, filters_my_order_layout, ll_my_order_not_finished;

    private ViewPager pager,vp_my_order;

    private PullToRefreshListView pullToRefreshListView;
    private MyOrderListviewAdapterTwo adapterTwo;
    private MyOrderFilterViewPagerAdapterNew adapter;
    private MyOrderFinishedListviewAdapterTwo  myOrderFinishedListviewAdapterTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity_two);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews()
    {
        ll_my_order_not_finished = (LinearLayout) findViewById(R.id.ll_my_order_not_finished);
        filters_my_order = (LinearLayout) findViewById(R.id.filters_my_order);
        for (Types.MyOrderTypes tab : Types.MyOrderTypes.values()) {
            tab.init(filters_my_order, this);
        }

        pager= (ViewPager) findViewById(R.id.vp_my_order_not_finish);


        adapter = new MyOrderFilterViewPagerAdapterNew(this);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(adapter);
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);



        // The first page is shown on creation without onPageSelected running, so this class does
        // not call adapter.refresh for it at startup.
        Types.MyOrderTypes.FILTER_MY_ORDER_NOT_FINISHED.select(filters_my_order);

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
            default:
                // Any clicked id is matched against the top tabs. An id that matches none falls
                // back to the not-finished tab and moves the pager there.
                int id = v.getId();
                Types.MyOrderTypes __tab = Types.MyOrderTypes.FILTER_MY_ORDER_NOT_FINISHED;
                for (Types.MyOrderTypes tab : Types.MyOrderTypes.values()) {
                    if (tab.id == id) {
                        __tab = tab;
                    }
                }
                selectFilter(__tab);
                break;
        }
    }

    private void selectFilter(Types.MyOrderTypes _tab) {
        _tab.select(filters_my_order);
        // ViewPager runs onPageSelected only when the item actually changes, so tapping the tab
        // already shown does not trigger a refresh.
        pager.setCurrentItem(_tab.ordinal());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index doubles as an enum ordinal, so the adapter's page count must not exceed
        // the number of MyOrderTypes constants.
        Types.MyOrderTypes.values()[i].select(filters_my_order);
        // Runs after every page change, so each page's data is reloaded whenever it becomes
        // current.
        adapter.refresh(pager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
