/*
 * Stand-in for the Baidu map SDK's LatLng (com.baidu.mapapi.model): a point given by latitude and
 * longitude in degrees.
 */
package com.baidu.mapapi.model;

/**
 * A point on the map.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
