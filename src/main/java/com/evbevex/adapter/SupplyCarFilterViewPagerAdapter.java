/*
 * Builds the pages of a filtered supply-car ViewPager, one pull-to-refresh list per page, each
 * created from the filter values given to the constructor. instantiateItem inflates a page the
 * first time its position is shown and caches its SupplyCarPullToRefreshListView in listViews.
 * Later calls reuse the cached object's view, so a page keeps its state after destroyItem detaches
 * it. The refresh methods look a page up by position and forward one changed filter to it, so they
 * work only after that page has been instantiated.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.SupplyCarPullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class SupplyCarFilterViewPagerAdapter extends PagerAdapter {
	public Context mContext;
	private String code;
	private int operationReq;
	/**
	 * Keyed by page position. Entries are never removed, so each position holds one list object
	 * for the adapter's lifetime.
	 */
	private Map<Integer, SupplyCarPullToRefreshListView> listViews;
	private int purpose;
	private int typeCar;
	private String startDate="";
	private String endDate="";
	private String route="";

	public SupplyCarFilterViewPagerAdapter(Context context,
			int purpose,int typeCar,String code,String startDate,String endDate,String route,int operationReq) {
		this.mContext = context;
		this.purpose=purpose;
		this.typeCar=typeCar;
		this.code=code;
		this.startDate=startDate;
		this.endDate=endDate;
		this.route=route;
		this.operationReq=operationReq;
		listViews = new HashMap<Integer, SupplyCarPullToRefreshListView>();
	}

	@Override
	public int getCount() {
		// instantiateItem indexes SupplyCarTypes.values() with each position, so that enum needs
		// at least as many constants as the count returned here.
		return Types.MyAttentionTypes.values().length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		Context context = container.getContext();
		View view;
		// A cached page takes its view back from its list object instead of inflating a new
		// layout.
		if (listViews.containsKey(new Integer(position))) {
			SupplyCarPullToRefreshListView drivingSchoolPullToRefreshListView = listViews
					.get(new Integer(position));
			view = drivingSchoolPullToRefreshListView.getParent();
		} else {
			Types.SupplyCarTypes myAttentionTypes = Types.SupplyCarTypes
					.values()[position];
			view = LayoutInflater.from(context).inflate(
					R.layout.i_want_guide_listview, container, false);
			SupplyCarPullToRefreshListView drivingSchoolPullToRefreshListView = new SupplyCarPullToRefreshListView(
					view, Types.SupplyCarTypes.values()[position],purpose,typeCar,code,startDate,endDate,route,operationReq);

			listViews.put(position, drivingSchoolPullToRefreshListView);
		}
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	public void refresh(int type, int selectCar) {
		// get returns null for a position that was never instantiated, and the call then throws
		// NullPointerException; the same holds for every refresh method below.
		SupplyCarPullToRefreshListView foodie = listViews.get(type);
		foodie.refresh(selectCar);
	}
	
	public void modelrefresh(int type,int model) {
		SupplyCarPullToRefreshListView foodie = listViews.get(type);
		foodie.modelRefresh(model);
	}

	public void routeRefresh(int type,String equip){
		SupplyCarPullToRefreshListView foodie = listViews.get(type);
		foodie.routeFresh(equip);

	}
	
	public void operaRefresh(int type,int operation){
		SupplyCarPullToRefreshListView foodie = listViews.get(type);
		foodie.operaRefresh(operation);

	}

	public void dateRefresh(int type,String startDate,String endDate){
		SupplyCarPullToRefreshListView foodie = listViews.get(type);
		foodie.dateRefresh(startDate, endDate);

	}

	public void purpose(int type,int purpose){
		SupplyCarPullToRefreshListView foodie = listViews.get(type);
		foodie.purposeRefresh(purpose);

	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
