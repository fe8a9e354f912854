/*
 * Mutable holder for one version record: a version code, a description, a URL string and two
 * Integer type codes, exposed through plain getters and setters with no checks or derived values.
 */
package org.LORDEVEX.models.dao;

/**
 * 版本信息
 */
public class TversionInfo {
	/**
	 * Boxed Integer, so an unset type stays null rather than defaulting to 0.
	 */
	private Integer systemType;
	private String versionCode;
	private String descStr;
	private String urlStr;
	private Integer osType;

	public Integer getSystemType() {
		return systemType;
	}

	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getDescStr() {
		return descStr;
	}

	public void setDescStr(String descStr) {
		this.descStr = descStr;
	}

	public String getUrlStr() {
		return urlStr;
	}

	public void setUrlStr(String urlStr) {
		this.urlStr = urlStr;
	}

	public Integer getOsType() {
		return osType;
	}

	public void setOsType(Integer osType) {
		this.osType = osType;
	}
}
