/*
 * Keeps the latest fix handed to it as a location listener; each callback overwrites all five
 * fields, so readers only ever see the newest report.
 */
package com.calvotix.customer.model;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * The last location the location client reported: latitude and longitude (0 until the first
 * report), and the province, city and district names (null until an address was found).
 */
public class LocationInfo implements BDLocationListener {

	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Every field is replaced on each callback, so names from an earlier report are not kept
		// when a later report lacks them.
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		province = location.getProvince();
		city = location.getCity();
		district = location.getDistrict();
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
