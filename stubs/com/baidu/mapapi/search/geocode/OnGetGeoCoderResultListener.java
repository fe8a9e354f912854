/*
 * Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener (com.baidu.mapapi.search.geocode):
 * receives GeoCoder's answers.
 */
package com.baidu.mapapi.search.geocode;

/**
 * Called on the main thread with the answer to each search.
 */
public interface OnGetGeoCoderResultListener {

	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
