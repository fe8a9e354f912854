/*
 * Extra commodity data keyed by classes and manufacturer codes, with an Integer page type, a page
 * URL string and free-text remarks.
 */
package org.LORDEVEX.models.specialdao;

public class CommodityExtensionInfo {
	private String classesCode;
	private String manufacturerCode;
	/**
	 * The class does not constrain the Integer type or tie it to the URL; it is null until it is
	 * set.
	 */
	private Integer yelloPageType;
	private String yelloPageUrl;
    private String additionRemarks;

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

	public Integer getYelloPageType() {
		return yelloPageType;
	}

	public void setYelloPageType(Integer yelloPageType) {
		this.yelloPageType = yelloPageType;
	}

	public String getYelloPageUrl() {
		return yelloPageUrl;
	}

	public void setYelloPageUrl(String yelloPageUrl) {
		this.yelloPageUrl = yelloPageUrl;
	}

    public String getAdditionRemarks() {
        return additionRemarks;
    }

    public void setAdditionRemarks(String additionRemarks) {
        this.additionRemarks = additionRemarks;
    }
}
