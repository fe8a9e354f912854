/*
 * Records one customer report. It holds the reporter's name and phone, the commodity and classes
 * codes, seller and retailer codes, a location, verification details, a reason as both text and
 * code, region codes, picture paths and an optional nested CommodityInfo. Every field is a boxed
 * type or a reference, so anything not set reads as null.
 */
package org.LORDEVEX.models.specialdao;

import java.util.List;

public class CustomerReportInfo {
	private Integer id;
    /**
     * Contact fields are stored as given with no format check.
     */
    private String customerName;
    private String customerTele;
	/**
	 * Commodity and classes codes sit beside classesName, which is stored separately and not
	 * looked up from the code.
	 */
	private String commodityCode;
	private String classesCode;
    private String classesName;
	private String producerCode;
	/**
	 * Seller name and code are separate from the retailer codes below, and no link between them is
	 * enforced.
	 */
	private String sellName;
	private String sellCode;
	/**
	 * Holds the retailer code and its parent retailer code, with no check that the parent differs
	 * from the child.
	 */
	private String retailerCode;
	private String parentRetailerCode;
	/**
	 * Boxed Doubles, so a missing coordinate is null rather than 0.0; the class does not check
	 * ranges.
	 */
	private Double longitude;
	private Double latitude;
	/**
	 * Both the flag and the result are free strings, and the class defines no allowed values.
	 */
	private String verifyFlag;
	private String verifyResult;
	/**
	 * The text reason and reportReasonCode are set independently, so either can be present without
	 * the other.
	 */
	private String reportReason;
    private Integer reportReasonCode;
	private String sellAddress;
	/**
	 * The time is kept as a string, so ordering or comparing times depends on its format.
	 */
	private String inDbTime;
	/**
	 * Holds the verifier's code, its Integer type and the verification time string; each is set on
	 * its own.
	 */
	private String verifyPersonCode;
	private String verifyTime;
	private String feedBack;
	private Integer verifyPersonType;

	/**
	 * Three Integer region levels, each null until set, with no check that they nest.
	 */
	private Integer provinceCode;
	private Integer cityCode;
	private Integer regionCode;
	/**
	 * Held by reference and null until set.
	 */
	private List<String> reportPicPathList;

    /**
     * Optional nested commodity data; it is null unless set and is not derived from commodityCode.
     */
    private CommodityInfo commodityInfo;

	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerTele() {
		return customerTele;
	}
	public void setCustomerTele(String customerTele) {
		this.customerTele = customerTele;
	}
	public String getCommodityCode() {
		return commodityCode;
	}
	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}
	public String getProducerCode() {
		return producerCode;
	}
	public void setProducerCode(String producerCode) {
		this.producerCode = producerCode;
	}
	public String getSellName() {
		return sellName;
	}
	public void setSellName(String sellName) {
		this.sellName = sellName;
	}
	public String getRetailerCode() {
		return retailerCode;
	}
	public void setRetailerCode(String retailerCode) {
		this.retailerCode = retailerCode;
	}
	public String getParentRetailerCode() {
		return parentRetailerCode;
	}
	public void setParentRetailerCode(String parentRetailerCode) {
		this.parentRetailerCode = parentRetailerCode;
	}
	public String getVerifyFlag() {
		return verifyFlag;
	}
	public void setVerifyFlag(String verifyFlag) {
		this.verifyFlag = verifyFlag;
	}
	public String getVerifyResult() {
		return verifyResult;
	}
	public void setVerifyResult(String verifyResult) {
		this.verifyResult = verifyResult;
	}
	public String getInDbTime() {
		return inDbTime;
	}
	public void setInDbTime(String inDbTime) {
		this.inDbTime = inDbTime;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getClassesCode() {
		return classesCode;
	}

	public void setClassesCode(String classesCode) {
		this.classesCode = classesCode;
	}

	public String getReportReason() {
		return reportReason;
	}

	public void setReportReason(String reportReason) {
		this.reportReason = reportReason;
	}

	public String getSellAddress() {
		return sellAddress;
	}

	public void setSellAddress(String sellAddress) {
		this.sellAddress = sellAddress;
	}

	public String getSellCode() {
		return sellCode;
	}

	public void setSellCode(String sellCode) {
		this.sellCode = sellCode;
	}

	public String getVerifyPersonCode() {
		return verifyPersonCode;
	}

	public void setVerifyPersonCode(String verifyPersonCode) {
		this.verifyPersonCode = verifyPersonCode;
	}

	public Integer getVerifyPersonType() {
		return verifyPersonType;
	}

	public void setVerifyPersonType(Integer verifyPersonType) {
		this.verifyPersonType = verifyPersonType;
	}

	public String getVerifyTime() {
		return verifyTime;
	}

	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

	public String getFeedBack() {
		return feedBack;
	}

	public void setFeedBack(String feedBack) {
		this.feedBack = feedBack;
	}

	public Integer getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(Integer provinceCode) {
		this.provinceCode = provinceCode;
	}

	public Integer getCityCode() {
		return cityCode;
	}

	public void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}

	public Integer getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(Integer regionCode) {
		this.regionCode = regionCode;
	}

	public List<String> getReportPicPathList() {
		return reportPicPathList;
	}

	public void setReportPicPathList(List<String> reportPicPathList) {
		this.reportPicPathList = reportPicPathList;
	}

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public Integer getReportReasonCode() {
        return reportReasonCode;
    }

    public void setReportReasonCode(Integer reportReasonCode) {
        this.reportReasonCode = reportReasonCode;
    }

    public CommodityInfo getCommodityInfo() {
        return commodityInfo;
    }

    public void setCommodityInfo(CommodityInfo commodityInfo) {
        this.commodityInfo = commodityInfo;
    }
}
