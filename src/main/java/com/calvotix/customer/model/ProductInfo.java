/*
 * A plain bean for one report row: every column has a getter and a setter that store the value
 * exactly as given, with no checks or conversion. Strings start null and status starts at 0 until
 * set. Implementing Serializable lets a whole report be written out as one object stream, and
 * since every field is a String or an int, nothing extra is needed for that.
 */
package com.calvotix.customer.model;

import java.io.Serializable;

/**
 * One report as stored in the report table.
 */
public class ProductInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps reports written earlier readable after changes that keep the
	 * fields compatible; without it Java derives one from the class shape, and any change would
	 * break that.
	 */
	private static final long serialVersionUID = 1L;

	private String reportKey;
	private String customerName;
	private String phone;
	private String securityCode;
	private String sellName;
	/**
	 * One string field, however many photos a report has; this class never splits or joins it.
	 */
	private String imagePaths;
	private String reason;
	private String province;
	private String city;
	private String area;
	private String address;
	private String serverUrl;
	private String handleContent;
	private String assessContent;
	/**
	 * Times are kept as text exactly as set; nothing here parses or checks their format.
	 */
	private String handleTime;
	private String assessTime;
	/**
	 * A plain int with no named values here; a report whose status was never set reads as 0.
	 */
	private int status;

	public String getReportKey() {
		return reportKey;
	}

	public void setReportKey(String reportKey) {
		this.reportKey = reportKey;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSecurityCode() {
		return securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public String getSellName() {
		return sellName;
	}

	public void setSellName(String sellName) {
		this.sellName = sellName;
	}

	public String getImagePaths() {
		return imagePaths;
	}

	public void setImagePaths(String imagePaths) {
		this.imagePaths = imagePaths;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getHandleContent() {
		return handleContent;
	}

	public void setHandleContent(String handleContent) {
		this.handleContent = handleContent;
	}

	public String getAssessContent() {
		return assessContent;
	}

	public void setAssessContent(String assessContent) {
		this.assessContent = assessContent;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public String getAssessTime() {
		return assessTime;
	}

	public void setAssessTime(String assessTime) {
		this.assessTime = assessTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
