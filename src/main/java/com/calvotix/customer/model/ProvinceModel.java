/*
 * Holds a province's name and code, fixed at construction, plus a city list that starts empty and
 * is filled by ProvinceHandler as it parses.
 */
package com.calvotix.customer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province in province_data.xml: its name, its code and its cities.
 */
public class ProvinceModel {

	private String name;
	private String code;
	private List<CityModel> cityList = new ArrayList<CityModel>();

	public ProvinceModel(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns the live list, not a copy, so adds made by the caller change this province.
	 */
	public List<CityModel> getCityList() {
		return cityList;
	}
}
