/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): the position is the
 * one Android's own LocationManager knows and reports, the address that of the nearest place in the
 * stand-in's PlaceTable. Nothing is sent to Baidu.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device and hands each position to the registered listeners on the main thread:
 * the last known one at start, then every update the providers report (at most one per scan
 * span) until stop.
 */
public final class LocationClient {

	private final LocationManager locationManager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Starts (or restarts) locating with the current option. */
	public void start() {
		locationManager.removeUpdates(updates);
		Location newest = null;
		for (String provider : option.getLocationMode().providers) {
			// With the default span of 0, updates arrive here as often as the providers report
			// them; the Baidu SDK locates only once for a span below 1000 ms.
			locationManager.requestLocationUpdates(provider, option.getScanSpan(), 0, updates,
					Looper.getMainLooper());
			Location last = locationManager.getLastKnownLocation(provider);
			if (last != null && (newest == null || last.getTime() > newest.getTime())) {
				newest = last;
			}
		}
		if (newest != null) {
			deliver(newest);
		}
	}

	public void stop() {
		locationManager.removeUpdates(updates);
	}

	private void deliver(Location location) {
		BDLocation result = new BDLocation(location.getLatitude(), location.getLongitude());
		if (option.isNeedAddress()) {
			result.setAddress(PlaceTable.nearest(location.getLatitude(), location.getLongitude()));
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(result);
		}
	}
}
