/*
 * Feeds a ViewPager one page per FindRentalCarTypes value, in declaration order. Each page is
 * inflated once, and its FindRentalCarPullToRefreshListView is built with the shared purpose,
 * typeCar and code and then cached by position. The cache keeps a page's list and its filter state
 * when the pager destroys and rebuilds the page. The *Refresh methods pass a filter change to the
 * cached list at a given position.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.FindRentalCarPullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class FindRentalCarFilterViewPagerAdapter extends PagerAdapter {
	
	public Context mContext;
	private int purpose;
	private int typeCar;
	private String code;
	/**
	 * Keyed by page position. destroyItem never removes entries, so a list lives as long as the
	 * adapter.
	 */
	private Map<Integer, FindRentalCarPullToRefreshListView> listViews;
	
	public FindRentalCarFilterViewPagerAdapter(Context context, int purpose,int typeCar,String code) {
		this.mContext = context;
		this.purpose = purpose;
		this.typeCar = typeCar;
		this.code = code;
		this.listViews = new HashMap<Integer, FindRentalCarPullToRefreshListView>();
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
      View view;
	  Context context = container.getContext();
		if(listViews.containsKey(new Integer(position))) {
			FindRentalCarPullToRefreshListView pullToRefreshListView = listViews.get(new Integer(position));
			// reuse the page view of the cached list
			view = (View) pullToRefreshListView.getParent();

		} else {

			// position indexes the enum values, and getCount keeps it within the array.
			Types.FindRentalCarTypes type = Types.FindRentalCarTypes.values()[position];
			view = LayoutInflater.from(context).inflate(R.layout.i_want_guide_listview, container, false);
			// create the list for this page and cache it by position
			FindRentalCarPullToRefreshListView pullToRefreshListView = new FindRentalCarPullToRefreshListView(view,
					Types.FindRentalCarTypes.values()[position], purpose, typeCar, code);
			// Only the first instantiation of a position reaches this line, so each page gets
			// exactly one list.
			listViews.put(position, pullToRefreshListView);
		}
		// A cached page's view was detached by destroyItem, so adding it back here is valid.
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	
	/**
	 * position must already have been instantiated. Otherwise get returns null and the forwarded
	 * call throws.
	 */
	public void modelRefresh(int position, int ty) {
		FindRentalCarPullToRefreshListView DrivingSchoolPullToRefreshListView = listViews.get(position);
		DrivingSchoolPullToRefreshListView.modelRefresh(ty);
	}
	
	public void dateRefresh(int position, String startDate, String endDate) {
		FindRentalCarPullToRefreshListView DrivingSchoolPullToRefreshListView = listViews.get(position);
		DrivingSchoolPullToRefreshListView.dateRefresh(startDate, endDate);
	}
	
	public void operaRefresh(int position, int op) {
		FindRentalCarPullToRefreshListView DrivingSchoolPullToRefreshListView = listViews.get(position);
		DrivingSchoolPullToRefreshListView.operaRefresh(op);
	}
	
	public void purposeRefresh(int position, int pu) {
		FindRentalCarPullToRefreshListView DrivingSchoolPullToRefreshListView = listViews.get(position);
		DrivingSchoolPullToRefreshListView.purposeRefresh(pu);
	}
	
	public void refresh(int position) {
		FindRentalCarPullToRefreshListView DrivingSchoolPullToRefreshListView = listViews.get(position);
		DrivingSchoolPullToRefreshListView.refresh();
	}
	
	public void tripRefresh(int position, String str) {
		FindRentalCarPullToRefreshListView DrivingSchoolPullToRefreshListView = listViews.get(position);
		DrivingSchoolPullToRefreshListView.tripRefresh(str);
	}

	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view. The cached list and its filters stay in listViews for the next
		// instantiateItem.
		container.removeView((View)object);
	}

	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so identity is the right
		// test.
		return view == object;
	}


	@Override
	public int getCount() {
		return Types.FindRentalCarTypes.values().length;
	}

}
