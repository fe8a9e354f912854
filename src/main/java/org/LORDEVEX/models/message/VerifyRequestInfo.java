/*
 * Extends ShareRequestInfo with meid, imsi and a latitude/longitude pair. The superclass
 * constructor runs first and sets isA to its own name, and then this constructor overwrites it
 * with VerifyRequestInfo. The coordinates are primitive doubles, so a position that was never set
 * reads as 0.0, not null.
 */
package org.LORDEVEX.models.message;

/**
 * 防伪码验证请求消息，带手机标识和位置
 */
public class VerifyRequestInfo extends ShareRequestInfo {
	public VerifyRequestInfo() {
		isA="VerifyRequestInfo";
	}

	private String meid;
	private String imsi;
	private double latitude;
	private double longitude;

	public String getMeid() {
		return meid;
	}

	public void setMeid(String meid) {
		this.meid = meid;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
