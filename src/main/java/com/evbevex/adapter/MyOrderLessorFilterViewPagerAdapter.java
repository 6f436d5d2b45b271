/*
 * Supplies one page per MyOrderLessorSubItemTypes constant, in declaration order. Each page holds
 * a pull-to-refresh order list built with the same orderId and activity. Each page's list wrapper
 * is created once and cached by position in listViews. A page removed by destroyItem is later
 * re-added from that cache rather than rebuilt.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.MyOrderLessorPullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class MyOrderLessorFilterViewPagerAdapter extends PagerAdapter {


    private String orderId;
    private Activity activity;
    private Map<Integer, MyOrderLessorPullToRefreshListView> listViews;

    public Context mContext;


    public MyOrderLessorFilterViewPagerAdapter(Context context, String orderId, Activity activity) {
        mContext = context;
        this.orderId = orderId;
        this.activity = activity;
        listViews = new HashMap<Integer, MyOrderLessorPullToRefreshListView>();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        final Context context = container.getContext();
        View view = null;
        MyOrderLessorPullToRefreshListView drivingSchoolPullToRefreshListView;

        if (listViews.containsKey(new Integer(position))) {

            // On a cache hit no new wrapper is made; the page view is taken from the wrapper's
            // getParent.
            drivingSchoolPullToRefreshListView = listViews.get(new Integer(position));

            view = (View) drivingSchoolPullToRefreshListView.getParent();

        } else {

            // position indexes the enum's values array, so it must be below getCount. Reordering
            // the constants changes which list each page shows.
            Types.MyOrderLessorSubItemTypes type = Types.MyOrderLessorSubItemTypes
                    .values()[position];
            //初始化children view
            view = LayoutInflater.from(context).inflate(
                    R.layout.my_order_not_finished_listview, container, false);

            drivingSchoolPullToRefreshListView = new MyOrderLessorPullToRefreshListView(view, Types.MyOrderLessorSubItemTypes
                    .values()[position], orderId, activity);

            listViews.put(position, drivingSchoolPullToRefreshListView);
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The wrapper stays in listViews for the next instantiateItem
        // at this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return view == object;
    }

    @Override
    public int getCount() {
        return Types.MyOrderLessorSubItemTypes.values().length;
    }
}
