/*
 * Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode): finds where an
 * address lies in the stand-in's PlaceTable instead of Baidu's map service.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Address search. Like the map service, it answers later: the search is sent once the main thread
 * is free and the answer reaches the listener on the main thread.
 */
public final class GeoCoder {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	/** A new search. */
	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks the option's address up; the listener gets the point of the place it names, or an
	 * error when no place is known for it.
	 *
	 * @return true: the search was sent
	 */
	public boolean geocode(final GeoCodeOption option) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				PlaceTable.Place found = PlaceTable.find(option.query());
				answer(found == null ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
						: new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, new LatLng(found.latitude, found.longitude)));
			}
		});
		return true;
	}

	/** Ends the search: an answer still on its way reaches no listener. */
	public void destroy() {
		mainHandler.removeCallbacksAndMessages(null);
		listener = null;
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
