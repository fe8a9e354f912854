/*
 * Stand-in for the Baidu map SDK's DistanceUtil (com.baidu.mapapi.utils): the distance between two
 * points, computed with Android's own Location.distanceBetween.
 */
package com.baidu.mapapi.utils;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

/**
 * Distances on the earth's surface.
 */
public final class DistanceUtil {

	private DistanceUtil() {
	}

	/**
	 * @return the distance in metres between the two points, or -1 when either is missing
	 */
	public static double getDistance(LatLng p1, LatLng p2) {
		if (p1 == null || p2 == null) {
			return -1;
		}
		float[] results = new float[1];
		Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
		return results[0];
	}
}
