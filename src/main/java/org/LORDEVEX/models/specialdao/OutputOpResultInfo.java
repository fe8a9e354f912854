/*
 * Summarises one classes entry: code, name and norm, manufacturer code and name, an input count
 * and a list of picture paths.
 */
package org.LORDEVEX.models.specialdao;

import java.util.List;

public class OutputOpResultInfo {
	private String classesCode;
	private String classesName;
	private String manufacturerCode;
	private String manufacturerName;
	/**
	 * Starts at 0, so a fresh object reports a zero count instead of null. Calling
	 * setInputCount(null) still stores null, and callers that unbox the value must allow for that.
	 */
	private Integer inputCount = 0;
	private String classesNorm;
	/**
	 * No initialiser, so the list is null until it is set and is returned by reference.
	 */
	private List<String> classesPicList;	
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

	public String getClassesCode() {
		return classesCode;
	}

	public void setClassesCode(String classesCode) {
		this.classesCode = classesCode;
	}

	public List<String> getClassesPicList() {
		return classesPicList;
	}

	public void setClassesPicList(List<String> classesPicList) {
		this.classesPicList = classesPicList;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public Integer getInputCount() {
		return inputCount;
	}

	public void setInputCount(Integer inputCount) {
		this.inputCount = inputCount;
	}	
}
