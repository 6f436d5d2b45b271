/*
 * Shows a strip of filter tabs above a ViewPager and keeps the highlighted tab and the visible
 * page in step. In initView, each Types.MyPublishTypes value adds itself to filterLayout, and the
 * rent filter is selected first. A swipe reaches onPageSelected, which highlights the
 * MyPublishTypes value at that page index. A tab click reaches performClick, which looks up the
 * view id among Types.MyAttentionTypes values and moves the pager to that value's ordinal. Page
 * index and enum ordinal are treated as the same number in both directions.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.evbevex.R;
import com.evbevex.adapter.MyAttentionFilterViewPagerAdapter;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.model.Types;

public class MyPubulishActivityNew extends HeaderActivityTwo implements ViewPager.OnPageChangeListener, CommentSearchDialog.OnConfirmListener {
    private ViewPager pager;
    private MyAttentionFilterViewPagerAdapter adapter;
    private LinearLayout filterLayout;
    private LinearLayout filter_sub_item_car_type;
    private LinearLayout filter_guide;
    private CommentSearchDialog commentSearchDialog;

    private int model;
    private int index;

    private int type;

    private int position;

    /**
     * Vehicle options grouped by kind. Within a kind they are ordered by seat count, sedans by
     * price band, with a catch-all entry last.
     */
    private String[] carTypes = {
            "大巴车 30 座",
            "大巴车 33 座",
            "大巴车 35 座",
            "大巴车 37 座",
            "大巴车 39 座",
            "大巴车 45 座",
            "大巴车 47 座",
            "大巴车 49 座",
            "大巴车 53 座",
            "大巴车 55 座",
            "大巴车 56 座以上",
            "中巴车 15 座",
            "中巴车 17 座",
            "中巴车 19 座",
            "中巴车 20 座",
            "中巴车 21 座",
            "中巴车 22 座",
            "中巴车 23 座",
            "中巴车 24 座",
            "中巴车 25 座",
            "商务车 7 座",
            "商务车 8 座",
            "商务车 9 座",
            "商务车 11 座",
            "商务车 12 座",
            "商务车 13 座",
            "商务车 14 座",
            "越野车 5 座",
            "越野车 7 座",
            "越野车 8 座",
            "轿车（10 万以下）",
            "轿车（11 - 20 万）",
            "轿车（21 - 30 万）",
            "轿车（31 - 40 万）",
            "轿车（41 - 50 万）",
            "轿车（51 - 100 万）",
            "轿车（100 万以上）",
            "其他车型"
    };

    /**
     * Trip purpose labels: airport and train pickups and drop-offs, an empty return run, and
     * meeting a group.
     */
    private String[] purpose = {"接飞机", "送飞机", "返空", "接火车", "送火车", "接团"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_publish_new);
        initView();
    }

    private void initView() {
        filterLayout = (LinearLayout) findViewById(R.id.filters_my_publish);
        for (Types.MyPublishTypes type : Types.MyPublishTypes.values()) {
            type.init(filterLayout, this);
        }
        pager = (ViewPager) findViewById(R.id.viewpager_my_attention_new);
        pager.setOnPageChangeListener(this);
        adapter = new MyAttentionFilterViewPagerAdapter(this, 0, 0, "", "", "", "", 0);
        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for this screen's density, for example 8 px at density 2.0. The
        // result is the gap between adjacent pages.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(margin);

        Types.MyPublishTypes.FILTER_MY_PUBLISH_RENT.select(filterLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initHeaderStyle(HeaderStyle.BOTH, "租车需求");
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        left.setImageResource(R.drawable.arrow_back);
        right.setText("发布");
    }

    private void selectFilter(Types.MyAttentionTypes tab) {
        tab.select(filterLayout);
        // Moves the pager to the tab's ordinal, so the adapter's page order must match the enum's
        // declaration order.
        pager.setCurrentItem(tab.ordinal());

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // values()[position] throws ArrayIndexOutOfBoundsException if the adapter has more pages
        // than MyPublishTypes has values.
        Types.MyPublishTypes.values()[position].select(filterLayout);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onConfirm(String start, String end) {

    }

    @Override
    public void performClick(View v) {
        int id = v.getId();
        v.getId();
        // Used when no value's id matches the clicked view. If several ids match, the last one in
        // declaration order wins.
        Types.MyAttentionTypes selectedType = Types.MyAttentionTypes.FILTER_DRIVING_SCHOOL;
        for (Types.MyAttentionTypes type : Types.MyAttentionTypes.values()) {
            if (type.id == id) {
                selectedType = type;
            }
        }
        selectFilter(selectedType);

    }

}
