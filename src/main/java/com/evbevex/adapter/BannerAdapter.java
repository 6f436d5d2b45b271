/*
 * Supplies a ViewPager with one full-size image per banner fetched from the server. The
 * constructor sends a GET request at once, and until the response arrives getCount is zero. The
 * handler reads the "rs" string from the response, Gson turns it into Banner objects, and update
 * swaps them into the list and notifies the pager. Each page is an ImageView that instantiateItem
 * creates and also returns as its own key, so isViewFromObject compares identity and destroyItem
 * removes that object directly.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbevex.R;
import com.evbevex.model.Banner;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdapter extends PagerAdapter {

	private Context context;
	private int[] banners = new int[] {};
	private SimpleImageLoadingListener animateFirstListener;
	private String imageUrl;
	private List<Banner> list;
	/**
	 * Raw "rs" JSON text, assigned inside the response handler; if reading "rs" throws, it keeps
	 * its earlier value, which is null on the first response.
	 */
	private String banner;

	public BannerAdapter(Context context) {
		this.context = context;
		// The list must exist before request() runs, because getCount reads it while the response
		// is still pending.
		list = new ArrayList<Banner>();
		request();
	}
	

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 获取banner
	 */
	public void request() {
		final String url = Interfaces.getBannerList();
		NetworkRequest.requestByGet(context, "", url,
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							banner = jsonObject.getString("rs");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						// Gson returns null for null input, so update is skipped when no "rs" text
						// was ever read; this local list shadows the field.
						List<Banner> list = gson.fromJson(banner,
								new TypeToken<List<Banner>>() {}.getType());
						if (list != null) {
							update(list);
						}
					}
				});
	}

	private void update(List<Banner> _list) {
		if (_list != null) {
			// Clearing first replaces the banners instead of appending them, so repeated requests
			// do not duplicate pages.
			list.clear();
			list.addAll(_list);
			notifyDataSetChanged();
		}
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// position indexes list directly, so it is only valid below getCount().
		Tools.loadImageResourceNew(list.get(position).imgShowPath, image, animateFirstListener,
				R.drawable.advertisement);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		image.setLayoutParams(layoutParams);
		// The pager expects instantiateItem to add the page to the container itself.
		container.addView(image);
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
