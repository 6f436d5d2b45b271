/*
 * Backs a ViewPager with one page per Types.MyAttentionTypes value. The first time a position is
 * instantiated, its layout is inflated and wrapped in a FindGuiderListView, which is cached in
 * listViews under that position. Later visits reuse the cached page through the list's
 * getParent(). The refresh methods pass filter changes to the list at a position. That page must
 * already have been instantiated, or listViews.get returns null and the call fails.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.FindGuiderListView;

import java.util.HashMap;
import java.util.Map;

public class FindGuiderFilterViewPagerAdapter extends PagerAdapter {
	public Context mContext;	
    private Map<Integer,FindGuiderListView> listViews;
    private String code;
	public FindGuiderFilterViewPagerAdapter(Context context,String code){
		this.mContext=context;
		this.code=code;
		listViews=new HashMap<Integer,FindGuiderListView>();
	}
	@Override
	public int getCount() {
		// The page count comes from MyAttentionTypes, but the filter for each page comes from
		// FindGuiderTypes.values()[position], so that enum needs at least as many values.
		return Types.MyAttentionTypes.values().length;
	}
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		final Context context = container.getContext();
		View view;
		if(listViews.containsKey(new Integer(position))){
			FindGuiderListView drivingSchoolPullToRefreshListView=listViews.get(new Integer(position));
			view=(View)drivingSchoolPullToRefreshListView.getParent();
		}else{
			Types.MyAttentionTypes types = Types.MyAttentionTypes.values()[position];
			LayoutInflater inflater=LayoutInflater.from(context);
			// attachToRoot is false because the view is added explicitly below; adding it twice
			// would throw, since a child can have only one parent.
			view=inflater.inflate(R.layout.i_want_guide_listview, container, false);
			FindGuiderListView drivingSchoolPullToRefreshListView=new FindGuiderListView(view,Types.FindGuiderTypes.values()[position],code);
			listViews.put(position,drivingSchoolPullToRefreshListView);
		}
		// A reused page view can be added again because destroyItem has already detached it from
		// the container.
		container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}
	public void refresh(int position){
		FindGuiderListView findGuiderListView=listViews.get(position);
		findGuiderListView.refresh();
	}

	public void dateRefresh(int position, String startDate, String endDate){
		FindGuiderListView findGuiderListView=listViews.get(position);
		findGuiderListView.dateRefresh(startDate, endDate);
	}

	public void consumeRefresh(int position, int consume){
		FindGuiderListView findGuiderListView=listViews.get(position);
		findGuiderListView.consumeRefresh(consume);
	}
	public void genderRefresh(int position, int gender){
		FindGuiderListView findGuiderListView=listViews.get(position);
		findGuiderListView.genderRefresh(gender);
	}
	public void lineRefresh(int position, String line){
		FindGuiderListView findGuiderListView=listViews.get(position);
		findGuiderListView.lineRefresh(line);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {				
		// Only the view is detached; the cached list stays in listViews, so its loaded data and
		// filters survive paging away.
		container.removeView((View)object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity comparison
		// suffices.
		return view==object;
	}	
}
