/*
 * Base for list adapters that page through server results. Subclasses build the URL for a page
 * number and parse the response's "list" text into items, while this class fetches, appends and
 * notifies. pageSize holds the number of the next page: it starts at 1 and rises after each parsed
 * response. refreshDown loads that page, and refreshUp restarts from page 1. isRequesting lets one
 * request run at a time, and requestGeneration makes responses to requests superseded by refreshUp
 * be discarded.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evbevex.network.NetworkRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CarRentalListViewBaseAdapter<T> extends BaseAdapter {


	/**
	 * Set from sending a request until its current-generation response is handled; calls made
	 * while it is set are dropped.
	 */
	private boolean isRequesting;

	/**
	 * Bumped by refreshUp; each request captures the value it started with, and a response
	 * carrying an older value is ignored.
	 */
	private int requestGeneration;

	/**
	 * The number of the next page to fetch, not a page length; 1 means the next parsed result
	 * replaces data.
	 */
	protected int pageSize = 1;

	protected Context mContext;

	protected ArrayList<T> data;

	public CarRentalListViewBaseAdapter(Context context) {

		mContext = context;
		data = new ArrayList<T>();
	}

	/**
	 * RefreshDown
	 * 
	 */
	protected void request() {
		// Loads the next page with no pull-to-refresh view to complete.
		refreshDown(null);
	}

	public void refreshUp(PullToRefreshListView plv) {
		pageSize = 1;
		data.clear();
		// Example: with pages 1 and 2 loaded, pageSize is 3 and the generation is 0. This step
		// sets the generation to 1, and clearing isRequesting lets the page-1 request go out even
		// while an old one is pending. That old response, carrying 0, then returns early.
		requestGeneration++;
		isRequesting = false;
		request(plv,pageSize);
	}

	/**
	 * 搜索
	 * 
	 * @param keyword
	 */
	public void search(String keyword) {
	}

	/**
	 * 获取省市
	 * 
	 * @param regionId
	 */
	public void chooseArea(int regionId) {
	}

	public void myProductOrder(String productOrder) {

	}
	
	/*
	 * request获取当前页面的数据
	 * */
	private void request(final PullToRefreshListView plv, final int toPageSize) {
	
		// A request made while another is in flight is silently ignored; a refresh supersedes
		// the one in flight.
		if (!isRequesting) {
			isRequesting = true;
			final int generation = requestGeneration;
			NetworkRequest.requestByGet(mContext,
					isPopLoading()?"正在加载":"", 
				getRequestUrl(toPageSize), new NetworkRequest.OnNetworkResponseHandler() {
				
				@Override
				public void onResponse(String responseBody) {
					
					// Returning before resetting isRequesting leaves the flag to the newer request
					// that now owns it.
					if (generation != requestGeneration) {
						return;
					}
					isRequesting = false;
					String listItem = null;
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						// If the response has no "list" key, listItem stays null and nothing
						// is parsed.
						listItem = jsonObject.getString("list");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					if (plv != null) {
						// Runs even when no list was read, so the pull indicator always stops.
						plv.onRefreshComplete();
					}
					// When parse yields null, data and pageSize stay unchanged and the same page
					// is requested again next time.
					List<T> list = listItem == null ? null : parse(listItem);
					if (list == null) {
						System.out.println("null");
					} else {
						// Example: the first load clears data, adds page 1 and moves pageSize to
						// 2, so the next refreshDown appends page 2.
						if (pageSize == 1) {
							System.out.println("pageSize");
							data.clear();
						}
						pageSize++;
						update(list);
						System.out.println("updateDone");
					}
				}
			});
		}
	}


	/**
	 * 解析json串
	 * 
	 * @param listJson
	 * @return
	 */
	protected abstract List<T> parse(String listJson);

	/**
	 * 获取url,刷新用
	 * 
	 * @param pageSize
	 * @return
	 */
	protected abstract String getRequestUrl(int pageSize);


	/**
	 * 加载时是否显示提示文字
	 * 
	 * @return
	 */
	protected boolean isPopLoading() {
		return true;
	}
	
	private void update(List<T> list) {
		data.addAll(list);//将新获取的数据重新装入到data集合中，也就是ListView的数据集合。
		notifyDataSetChanged();
	}
	public void refreshDown(PullToRefreshListView plv) {
		// Passes the current pageSize, so each call after a successful response moves forward one
		// page.
		request(plv,pageSize);
	}


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View cView, ViewGroup parent) {
		return null;
	}

	protected static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every listener instance; a URI fades in only on its first
		 * successful load in the process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
