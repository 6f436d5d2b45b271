/*
 * Supplies one ViewPager page for each Types.MyAttentionTypes value, in enum order, so a page
 * position is the same as an enum ordinal. Every page wraps its list view in a
 * DrivingSchoolPullToRefreshListView that is built with the filter values given to the
 * constructor. Each wrapper is cached by position for the life of the adapter. The filter methods
 * forward to the cached wrapper for a position, so that page must already have been instantiated.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.DrivingSchoolPullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class MyAttentionFilterViewPagerAdapter extends PagerAdapter {

    public Context mContext;
    private int purpose;
    private int typeCar;
    private String code;
    private String startDate;
    private String endDate;
    private String route = "";
    private int operationReq;

    /**
     * Never cleared. destroyItem only detaches a view from the container, so a page keeps its
     * wrapper and its filters after it leaves the screen.
     */
    private Map<Integer, DrivingSchoolPullToRefreshListView> listViews;

    public MyAttentionFilterViewPagerAdapter(Context context, int purpose, int typeCar, String code, String startDate, String endDate, String route, int operationReq) {
        mContext = context;

        this.purpose = purpose;
        this.typeCar = typeCar;
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.route = route;
        this.operationReq = operationReq;

        listViews = new HashMap<Integer, DrivingSchoolPullToRefreshListView>();


    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        Context context = container.getContext();
        View subView;

        // A cached page puts back the view held by its existing wrapper instead of inflating a new
        // one. Otherwise the layout is inflated and a new wrapper is built for the enum value at
        // this position.
        if (listViews.containsKey(new Integer(position))) {
            DrivingSchoolPullToRefreshListView dspItem = listViews.get(new Integer(position));
            subView = dspItem.getParent();
        } else {
            Types.MyAttentionTypes types = Types.MyAttentionTypes.values()[position];
            subView = LayoutInflater.from(context).inflate(R.layout.i_want_guide_listview, container, false);
            DrivingSchoolPullToRefreshListView dspItem = new DrivingSchoolPullToRefreshListView(subView, Types.MyAttentionTypes.values()[position], purpose, typeCar, code, startDate, endDate, route, operationReq);
            listViews.put(position, dspItem);
        }


        container.addView(subView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return subView;
    }

    public void modelRefresh(int position, int typeCar) {
        // listViews.get returns null for a page that has not been instantiated yet, and then the
        // call on the next line throws a NullPointerException. The other refresh methods below
        // follow the same rule.
        DrivingSchoolPullToRefreshListView dspItem = listViews.get(position);
        dspItem.modelRefresh(typeCar);
    }

    public void dateRefresh(int position, String startDate, String endDate) {
        DrivingSchoolPullToRefreshListView dspItem = listViews.get(position);
        dspItem.dateRefresh(startDate, endDate);
    }

    public void operaRefresh(int position, int operation) {
        DrivingSchoolPullToRefreshListView dspItem = listViews.get(position);
        dspItem.operaRefresh(operation);
    }

    public void purposeRefresh(int position, int purpose) {
        DrivingSchoolPullToRefreshListView dspItem = listViews.get(position);
        dspItem.purposeRefresh(purpose);
    }

    public void refresh(int position, int selectCar) {
        DrivingSchoolPullToRefreshListView dspItem = listViews.get(position);
        dspItem.refresh(selectCar);
    }

    public void tripRefresh(int position, String selectCar) {
        DrivingSchoolPullToRefreshListView dspItem = listViews.get(position);
        dspItem.tripRefresh(selectCar);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; its cached wrapper stays in listViews, ready for
        // instantiateItem to add the view back.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public int getCount() {
        return Types.MyAttentionTypes.values().length;
    }

}
