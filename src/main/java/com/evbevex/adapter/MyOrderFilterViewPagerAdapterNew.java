/*
 * Pages one list per MyOrderTypes value; each list is created the first time its page is shown and
 * stays in listViews after that. The host calls refresh with a position to reload that page's
 * list.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevex.R;
import com.evbevex.model.Types;
import com.evbevex.widget.MyOrderPullToRefreshListViewNew;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单：未完成订单、已完成订单两页，每页的列表按位置缓存，切换到某页时 refresh 重新加载。
 */
public class MyOrderFilterViewPagerAdapterNew extends PagerAdapter {
	private Activity activity;
	private Map<Integer, MyOrderPullToRefreshListViewNew> listViews;

	public MyOrderFilterViewPagerAdapterNew(Activity activity) {
		this.activity = activity;
		listViews = new HashMap<Integer, MyOrderPullToRefreshListViewNew>();
	}

	@Override
	public int getCount() {
		return Types.MyOrderTypes.values().length;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View view;
		if (listViews.containsKey(position)) {
			view = listViews.get(position).getParent();
		} else {
			view = LayoutInflater.from(container.getContext()).inflate(R.layout.i_want_guide_listview, container, false);
			// The page position indexes MyOrderTypes.values(), so the enum order sets the page
			// order.
			listViews.put(position, new MyOrderPullToRefreshListViewNew(view, Types.MyOrderTypes.values()[position], activity));
		}
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	public void refresh(int position) {
		// 还没创建的页不用刷新，创建时会自己加载
		MyOrderPullToRefreshListViewNew listView = listViews.get(position);
		if (listView != null) {
			listView.refresh();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The list stays in listViews after its view is removed, so refresh still reaches a page
		// that is off screen.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
