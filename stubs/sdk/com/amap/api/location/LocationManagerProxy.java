// Stand-in for the AMap location SDK (not served): it stands for the device's location source.
// It has no fix until one is given. A test or a run hands the device a location with
//     LocationManagerProxy.setLocation(AMapLocation location)
// which keeps the fix and delivers it on the main thread to every listener registered with
// requestLocationData, and to each listener registered later while the fix is kept
// (setLocation(null) drops the fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	private static final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
	private static AMapLocation fix;
	private final List<AMapLocationListener> mine = new ArrayList<AMapLocationListener>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public static synchronized void setLocation(AMapLocation location) {
		fix = location;
		if (location != null) {
			for (AMapLocationListener listener : listeners) {
				deliver(listener, location);
			}
		}
	}

	private static void deliver(final AMapLocationListener listener, final AMapLocation location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onLocationChanged(location);
			}
		});
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		synchronized (LocationManagerProxy.class) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
				mine.add(listener);
			}
			if (fix != null) {
				deliver(listener, fix);
			}
		}
	}

	/**
	 * Ignored in this stub, which has no GPS. In the AMap SDK this call switches GPS positioning
	 * on or off.
	 */
	public void setGpsEnable(boolean enable) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		synchronized (LocationManagerProxy.class) {
			listeners.remove(listener);
			mine.remove(listener);
		}
	}

	public void destroy() {
		synchronized (LocationManagerProxy.class) {
			listeners.removeAll(mine);
			mine.clear();
		}
	}
}
