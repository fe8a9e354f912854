/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): what
 * LocationClient is asked for (providers, update interval, address).
 */
package com.baidu.location;

import android.location.LocationManager;

/**
 * The settings a LocationClient locates with.
 */
public final class LocationClientOption {

	/** Which of the device's providers are asked. */
	public enum LocationMode {
		/** Satellites and the network together. */
		Hight_Accuracy(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);

		/**
		 * Only Hight_Accuracy exists here; the Baidu SDK's LocationMode also offers Battery_Saving
		 * and Device_Sensors.
		 */
		final String[] providers;

		LocationMode(String... providers) {
			this.providers = providers;
		}
	}

	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coorType;
	private int scanSpan;
	private String addrType;
	private boolean needAddress;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	LocationMode getLocationMode() {
		return locationMode;
	}

	/** The coordinate system asked for; the stand-in gives the device's own (WGS84) coordinates. */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between two updates. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	int getScanSpan() {
		return scanSpan;
	}

	/** "all" asks for the address with each position. */
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	boolean isNeedAddress() {
		return needAddress || "all".equals(addrType);
	}
}
