/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one position found by
 * LocationClient, with the address android.location.Geocoder gave for it.
 */
package com.baidu.location;

import android.location.Address;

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

	void setAddress(Address address) {
		province = address.getAdminArea();
		city = address.getLocality();
		district = address.getSubLocality();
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
