/*
 * Stand-in for the Baidu map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode): where an
 * address lies, as the stand-in's PlaceTable gives it.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * The point found for an address; null when nothing was found.
 */
public class GeoCodeResult extends SearchResult {

	private final LatLng location;

	GeoCodeResult(ERRORNO error, LatLng location) {
		this.error = error;
		this.location = location;
	}

	public LatLng getLocation() {
		return location;
	}
}
