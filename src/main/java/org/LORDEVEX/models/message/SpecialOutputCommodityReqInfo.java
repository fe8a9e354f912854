/*
 * Request bean with eight String fields: user name, login name, password and browser IP, the
 * sender's and the target's company codes, a commodity code and a batch code. No constructor is
 * defined, so isA keeps the inherited MessageObjInfo value, and every field starts null.
 */
package org.LORDEVEX.models.message;

public class SpecialOutputCommodityReqInfo extends MessageObjInfo {
	private String userName;//用户名称
	
	private String loginUserName;//登陆用户名
	
	private String loginPasswd;//登陆用户密码
	
	private String loginIp;//登陆浏览器ip
	
	/**
	 * Own company code; targetCompanyCode below holds the other company's code as a separate
	 * value.
	 */
	private String companyCode;//公司的标识码
	
	private String targetCompanyCode;//目标公司的标识码
	
	private String commodityCode;//物资码
	
	private String batchCode;//批次号

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	public String getLoginPasswd() {
		return loginPasswd;
	}

	public void setLoginPasswd(String loginPasswd) {
		this.loginPasswd = loginPasswd;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getTargetCompanyCode() {
		return targetCompanyCode;
	}

	public void setTargetCompanyCode(String targetCompanyCode) {
		this.targetCompanyCode = targetCompanyCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
	
}
