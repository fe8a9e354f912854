/*
 * Holds a city's name and code, fixed at construction, plus a district list that starts empty and
 * is filled by ProvinceHandler as it parses.
 */
package com.calvotix.customer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of a province in province_data.xml: its name, its code and its districts.
 */
public class CityModel {

	private String name;
	private String code;
	private List<AreaModel> areaList = new ArrayList<AreaModel>();

	public CityModel(String name, String code) {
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
	 * Returns the live list, not a copy, so adds made by the caller change this city.
	 */
	public List<AreaModel> getAreaList() {
		return areaList;
	}
}
