/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): the position is the
 * one Android's own LocationManager knows and reports, the address the one android.location.Geocoder
 * finds for it. Nothing is sent to Baidu.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device and hands each position to the registered listeners on the main thread:
 * the last known one at start, then every update the providers report (at most one per scan
 * span) until stop.
 */
public final class LocationClient {

	private final LocationManager locationManager;
	private final Geocoder geocoder;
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
		geocoder = new Geocoder(context.getApplicationContext());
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
			try {
				List<Address> found = geocoder.getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					result.setAddress(found.get(0));
				}
			} catch (IOException e) {
				// No address service: the position goes out without province, city and district.
			}
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(result);
		}
	}
}
