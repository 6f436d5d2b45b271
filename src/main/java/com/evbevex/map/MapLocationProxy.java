/*
 * Lets several listeners share one AMap location request. activate starts network-only updates
 * once, each non-null fix goes to every listener, and deactivate stops and releases the proxy so
 * that activate can start again.
 */
package com.evbevex.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德网络定位，把每次定位结果转给登记的监听者
 */
public class MapLocationProxy implements AMapLocationListener {

	public interface OnLocateListener {
		void onLocationChanged(AMapLocation location);
	}

	private Context context;
	private LocationManagerProxy proxy;
	/**
	 * There is no remove method; a listener added twice is called twice for each fix.
	 */
	private List<OnLocateListener> listeners = new ArrayList<OnLocateListener>();

	public MapLocationProxy(Context context) {
		this.context = context;
	}

	public void addLocateListener(OnLocateListener listener) {
		listeners.add(listener);
	}

	/** 开始定位 */
	public void activate() {
		if (proxy == null) {
			proxy = LocationManagerProxy.getInstance(context);
			// Uses the network provider, at most every 60000 ms and after 15 m of movement; GPS is
			// switched off right after.
			proxy.requestLocationData(LocationProviderProxy.AMapNetwork, 60 * 1000, 15, this);
			proxy.setGpsEnable(false);
		}
	}

	/** 停止定位 */
	public void deactivate() {
		if (proxy != null) {
			proxy.removeUpdates(this);
			proxy.destroy();
			proxy = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// Iterates over a copy, so a listener that adds another listener during the callback
			// does not disturb the loop.
			for (OnLocateListener listener : new ArrayList<OnLocateListener>(listeners)) {
				listener.onLocationChanged(location);
			}
		}
	}

	/**
	 * The plain android.location callbacks are empty; fixes are only forwarded through the
	 * AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
