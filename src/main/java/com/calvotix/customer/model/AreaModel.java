/*
 * Holds one district's name and code, fixed at construction; ProvinceHandler creates these and
 * adds them to a CityModel's district list while parsing.
 */
package com.calvotix.customer.model;

/**
 * A district of a city in province_data.xml: its name and its code.
 */
public class AreaModel {

	private String name;
	private String code;

	public AreaModel(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
