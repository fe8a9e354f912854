/*
 * Builds the province tree while a SAX parser walks the file. startElement creates one model per
 * element and attaches it to the latest parent, which it keeps in the province and city fields.
 * The tree depends on document order: a city joins the last province seen, and a district joins
 * the last city seen. The finished list is read through getProvinceList after parsing.
 */
package com.calvotix.customer.widget.wheel;

import com.calvotix.customer.model.AreaModel;
import com.calvotix.customer.model.CityModel;
import com.calvotix.customer.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for assets/province_data.xml: each province element holds city elements, each city
 * holds district elements; every element carries a name and a code attribute.
 */
public class ProvinceHandler extends DefaultHandler {

	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	/**
	 * The latest province and city seen, so that child elements know which parent to join.
	 */
	private ProvinceModel province;
	private CityModel city;

	public List<ProvinceModel> getProvinceList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("province")) {
			province = new ProvinceModel(attributes.getValue("name"), attributes.getValue("code"));
			provinceList.add(province);
		} else if (qName.equals("city")) {
			city = new CityModel(attributes.getValue("name"), attributes.getValue("code"));
			// A province element must come before any city, or province is still null here.
			province.getCityList().add(city);
		} else if (qName.equals("district")) {
			// A city element must come before any district, or city is still null here; a district
			// that appears after a new province but before that province's first city joins the
			// previous province's last city.
			city.getAreaList().add(new AreaModel(attributes.getValue("name"), attributes.getValue("code")));
		}
	}
}
