/*
 * A request message with systemType, customerPhone and commodityCode, set and read through plain
 * accessors with no checks. The constructor sets the inherited isA to this class's name.
 * systemType is an Integer and stays null until set, so unboxing it before it is set throws
 * NullPointerException.
 */
package org.LORDEVEX.models.message;

/**
 * 查询举报处理结果的请求消息
 */
public class SpecialQueryReportReqInfo extends MessageObjInfo {
	public SpecialQueryReportReqInfo() {
		isA="SpecialQueryReportReqInfo";
	}

	private Integer systemType;
	private String customerPhone;
	private String commodityCode;

	public Integer getSystemType() {
		return systemType;
	}

	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}
}
