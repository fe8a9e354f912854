/*
 * The map service's data in the Baidu map SDK stand-ins (not a Baidu class): a small table of
 * places, read from stubs/data/places.json, that GeoCoder and LocationClient search instead of
 * Baidu's map service. Names are those of assets/province_data.xml.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The known places: an address is found by the place whose names it starts with, a point's address
 * is the nearest place.
 */
public final class PlaceTable {

	/** One district with the point that stands for it. */
	public static final class Place {
		public String province;
		public String city;
		public String district;
		public double latitude;
		public double longitude;

		/**
		 * Whether the address starts with province, city and district; a city named like its
		 * province (a municipality) may be left out.
		 */
		boolean isStartOf(String address) {
			String rest = address.replace(" ", "");
			String[] names = {province, city, district};
			for (int i = 0; i < names.length; i++) {
				if (rest.startsWith(names[i])) {
					rest = rest.substring(names[i].length());
				} else if (i != 1 || !city.equals(province)) {
					return false;
				}
			}
			return true;
		}
	}

	private static List<Place> places;

	private PlaceTable() {
	}

	private static synchronized List<Place> places() {
		if (places == null) {
			try {
				places = Arrays.asList(new Gson().fromJson(new String(Files.readAllBytes(
						Paths.get("stubs", "data", "places.json")), StandardCharsets.UTF_8), Place[].class));
			} catch (IOException e) {
				throw new IllegalStateException("no place table: " + e, e);
			}
		}
		return places;
	}

	/** @return the place whose names the address starts with, or null */
	public static Place find(String address) {
		for (Place place : places()) {
			if (place.isStartOf(address)) {
				return place;
			}
		}
		return null;
	}

	/** @return the place nearest to the point */
	public static Place nearest(double latitude, double longitude) {
		Place nearest = null;
		double best = Double.MAX_VALUE;
		for (Place place : places()) {
			double distance = DistanceUtil.getDistance(new LatLng(latitude, longitude),
					new LatLng(place.latitude, place.longitude));
			if (distance < best) {
				best = distance;
				nearest = place;
			}
		}
		return nearest;
	}
}
