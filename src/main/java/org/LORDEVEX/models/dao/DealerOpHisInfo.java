/*
 * Mutable holder for one dealer operation history record: three String codes, each read and
 * written only through its getter and setter, with no validation, so any field may be null or
 * empty.
 */
package org.LORDEVEX.models.dao;

/**
 * 经销商操作历史记录
 * 
 */
public class DealerOpHisInfo {
	/**
	 * 经销商代码
	 */
	private String dealerCode;

	/**
	 * 厂商代码
	 */
	private String manufacturerCode;

	/**
	 * 分类代码
	 */
	private String classesCode;

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public String getClassesCode() {
		return classesCode;
	}

	public void setClassesCode(String classesCode) {
		this.classesCode = classesCode;
	}

}
