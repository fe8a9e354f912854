/*
 * Request bundling a system id, a UserInfo, an operation type and a verification code, all marked
 * @Expose, and tagged in isA with its class name.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

import org.LORDEVEX.models.dao.UserInfo;

public class ShareRegistReqInfo extends MessageObjInfo {
	public ShareRegistReqInfo() {
		isA="ShareRegistReqInfo";
	}
	@Expose
	private Integer systemId;
	@Expose
	private UserInfo userInfo;
	@Expose
	private Integer opType;//操作类型
	@Expose
	private String verityCode;//验证码
	
	
	
	public Integer getSystemId() {
		return systemId;
	}
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public Integer getOpType() {
		return opType;
	}
	public void setOpType(Integer opType) {
		this.opType = opType;
	}
	public String getVerityCode() {
		return verityCode;
	}
	public void setVerityCode(String verityCode) {
		this.verityCode = verityCode;
	}
}
