/*
 * A plain holder of a dealer's code, name, address, region codes and facade picture path. Each
 * field has a get/set pair that stores and returns the value unchanged, and nothing here is
 * checked or derived. Because the region codes are boxed, assigning an unset one to an int unboxes
 * null and throws NullPointerException, so compare it against null first.
 */
package org.LORDEVEX.models.specialdao;

/**
 * 经销商（零售商）信息；地区码为 Integer，可能为 null
 */
public class DealerInfo {
	private String dealerCode;
	private String dealerName;
	private String dealerAddress;
	private Integer provCode;
	private Integer cityCode;
	private Integer countyCode;
	private String dealerFacadePicPath;

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerAddress() {
		return dealerAddress;
	}

	public void setDealerAddress(String dealerAddress) {
		this.dealerAddress = dealerAddress;
	}

	public Integer getProvCode() {
		return provCode;
	}

	public void setProvCode(Integer provCode) {
		this.provCode = provCode;
	}

	public Integer getCityCode() {
		return cityCode;
	}

	public void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}

	public Integer getCountyCode() {
		return countyCode;
	}

	public void setCountyCode(Integer countyCode) {
		this.countyCode = countyCode;
	}

	public String getDealerFacadePicPath() {
		return dealerFacadePicPath;
	}

	public void setDealerFacadePicPath(String dealerFacadePicPath) {
		this.dealerFacadePicPath = dealerFacadePicPath;
	}
}
