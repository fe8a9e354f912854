/*
 * Pairs a commodity code with an error message string.
 */
package org.LORDEVEX.models.specialdao;

public class OutputOpErrorInfo {
	private String commodityCode;
	private String errorInfo;
	public String getCommodityCode() {
		return commodityCode;
	}
	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}
	public String getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
