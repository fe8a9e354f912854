/*
 * Stand-in for the Baidu map SDK's GeoCodeOption (com.baidu.mapapi.search.geocode): the city and
 * address a GeoCoder search looks for.
 */
package com.baidu.mapapi.search.geocode;

/**
 * What to look up; the address is searched for within the city.
 */
public final class GeoCodeOption {

	private String city = "";
	private String address = "";

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}

	/** The text handed to the geocoder: city, then address. */
	String query() {
		return (city + " " + address).trim();
	}
}
