/*
 * Describes one input history entry: classes and manufacturer codes with their names, a classes
 * norm, an input time string, an Integer input count, a user name, a list of picture paths and a
 * dealer code.
 */
package org.LORDEVEX.models.specialdao;

import java.util.List;

public class DealerInputHistory {
	private String classesCode;
	private String manufacturerCode;
	/**
	 * The time is a string, so any sorting depends on how it is formatted.
	 */
	private String inputTime;

	/**
	 * Boxed and uninitialised, so it reads null until it is set, unlike OutputOpResultInfo, which
	 * starts its count at 0.
	 */
	private Integer inputCount;

    /**
     * Names are stored apart from their codes and are not kept in sync with them.
     */
    private String classesName;
	private String classesNorm;
	private String manufacturerName;
	private String userName;
	/**
	 * Held by reference and null until it is set.
	 */
	private List<String> picList;

    /**
     * Set on its own, separately from the other fields.
     */
    private String dealerCode;

	public String getClassesCode() {
		return classesCode;
	}

	public void setClassesCode(String classesCode) {
		this.classesCode = classesCode;
	}

	public String getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public Integer getInputCount() {
		return inputCount;
	}

	public void setInputCount(Integer inputCount) {
		this.inputCount = inputCount;
	}

	public String getClassesName() {
		return classesName;
	}

	public void setClassesName(String classesName) {
		this.classesName = classesName;
	}

	public String getClassesNorm() {
		return classesNorm;
	}

	public void setClassesNorm(String classesNorm) {
		this.classesNorm = classesNorm;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
}
