/*
 * Shows orders in one ViewPager whose pages line up with the top MyOrderTypes tabs by ordinal. A
 * tab tap moves the pager to that tab's page, and a swipe highlights the tab for the new page. The
 * highlight starts on the not-finished tab, which assumes the pager's first page is that tab's
 * page.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evbevex.R;
import com.evbevex.adapter.MyOrderViewPagerAdapter;
import com.evbevex.model.Types;

public class MyOrderActivityNew extends HeaderActivity implements ViewPager.OnPageChangeListener {

    private View view;
    private LinearLayout filters_my_order, filters_my_order_layout, ll_my_order_not_finished;
    private MyOrderViewPagerAdapter adapter;

    private ViewPager pager,vp_my_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity_new);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews()
    {
        view = LayoutInflater.from(this).inflate(R.layout.my_publish_empty_view, null);
        ll_my_order_not_finished = (LinearLayout) findViewById(R.id.ll_my_order_not_finished);
        filters_my_order = (LinearLayout) findViewById(R.id.filters_my_order);
        for (Types.MyOrderTypes tab : Types.MyOrderTypes.values()) {
            tab.init(filters_my_order, this);
        }

        // A single pager holds all pages. Unlike MyOrderActivity, no layout is swapped when tabs
        // change.
        pager= (ViewPager) findViewById(R.id.vp_my_order_not_finish);


        adapter = new MyOrderViewPagerAdapter(this);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(adapter);
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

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
        // Every click reaching this method moves the pager. An id that matches no tab falls back
        // to the not-finished tab, and if ids repeat the last match wins.
        int id = v.getId();
        Types.MyOrderTypes _tab = Types.MyOrderTypes.FILTER_MY_ORDER_NOT_FINISHED;
        for (Types.MyOrderTypes tab : Types.MyOrderTypes.values()) {
            if (tab.id == id) {
                _tab = tab;
            }
        }
        selectFilter(_tab);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page index i is taken as an enum ordinal, so the adapter must not offer more pages than
        // there are MyOrderTypes constants.
        Types.MyOrderTypes.values()[i].select(filters_my_order);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    private void selectFilter(Types.MyOrderTypes _tab) {
        _tab.select(filters_my_order);
        // Moves to the page with the tab's ordinal. For example, a tab with ordinal 1 shows page
        // 1.
        pager.setCurrentItem(_tab.ordinal());
    }
}
