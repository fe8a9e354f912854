/*
 * A request object that extends MessageObjInfo. It carries a manufacturer code and name, a class
 * code and name, and a list of CodeRelationInfo entries, each set and read through plain accessors
 * with no validation.
 */
package org.LORDEVEX.models.message.input;

import java.util.List;

import org.LORDEVEX.models.message.MessageObjInfo;
import org.LORDEVEX.models.specialdao.CodeRelationInfo;

public class SpecialInputCodeReqInfo extends MessageObjInfo {
	/**
	 * The codes and their matching names are stored separately, and nothing here keeps them
	 * consistent with each other.
	 */
	private String manufacturerCode;
	private String classCode;
    private String manufacturerName;
    private String className;
	/**
	 * The list is held by reference, so changes the caller makes after calling setRelationList are
	 * visible here; it stays null until it is set.
	 */
	private List<CodeRelationInfo> relationList;
	public String getManufacturerCode() {
		return manufacturerCode;
	}
	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}
	public String getClassCode() {
		return classCode;
	}
	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
	public List<CodeRelationInfo> getRelationList() {
		return relationList;
	}
	public void setRelationList(List<CodeRelationInfo> relationList) {
		this.relationList = relationList;
	}

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
