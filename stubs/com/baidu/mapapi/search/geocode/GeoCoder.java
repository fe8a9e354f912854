/*
 * Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode): finds where an
 * address lies with Android's own android.location.Geocoder instead of Baidu's map service.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Address search. Like the map service, it answers later: the search is sent once the main thread
 * is free and the answer reaches the listener on the main thread.
 */
public final class GeoCoder {

	private final Geocoder geocoder;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder(Context context) {
		geocoder = new Geocoder(context);
	}

	/** A search on the running application (the SDK finds it itself, as Baidu's does). */
	public static GeoCoder newInstance() {
		try {
			Context application = (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			return new GeoCoder(application);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no running application", e);
		}
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks the option's address up; the listener gets the point, or an error when the address is
	 * not found or the geocoder fails.
	 *
	 * @return true: the search was sent
	 */
	public boolean geocode(final GeoCodeOption option) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				geocoder.getFromLocationName(option.query(), 1, new Geocoder.GeocodeListener() {
					@Override
					public void onGeocode(List<Address> addresses) {
						if (addresses.isEmpty()) {
							answer(new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null));
						} else {
							Address found = addresses.get(0);
							answer(new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
									new LatLng(found.getLatitude(), found.getLongitude())));
						}
					}

					@Override
					public void onError(String errorMessage) {
						answer(new GeoCodeResult(SearchResult.ERRORNO.NETWORK_ERROR, null));
					}
				});
			}
		});
		return true;
	}

	private void answer(final GeoCodeResult result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetGeoCodeResult(result);
			}
		});
	}
}
