/*
 * Request bean of six String fields naming a commodity code, a user, a login name, password and
 * browser IP, and a company code. It defines no constructor, so isA keeps the inherited
 * MessageObjInfo value, and no field is marked @Expose. Every field is null until its setter runs.
 */
package org.LORDEVEX.models.message;

public class SpecialInputCommodityReqInfo extends MessageObjInfo {
	private String commodityCode;//物资码
	
	private String userName;//用户名称
	
	private String loginUserName;//登陆用户名
	
	private String loginPasswd;//登陆用户密码
	
	private String loginIp;//登陆浏览器ip
	
	private String companyCode;//公司的标识码
	
	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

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
	
	
}
