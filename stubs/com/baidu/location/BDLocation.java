/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one position found by
 * LocationClient, with the address of the nearest place in the stand-in's PlaceTable.
 */
package com.baidu.location;

import com.baidu.mapapi.search.core.PlaceTable;

/**
 * A position and, when asked for and found, its province, city and district.
 */
public final class BDLocation {

	private final double latitude;
	private final double longitude;
	private String province;
	private String city;
	private String district;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	void setAddress(PlaceTable.Place place) {
		province = place.province;
		city = place.city;
		district = place.district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
