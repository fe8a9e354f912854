/*
 * Both Integer codes are boxed and Gson-exposed, so either is null if the sender leaves it out;
 * the constructor tags isA with the class name.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

/**
 * 服务器获取新版本接口请求消息
 */
public class ShareVersionReqInfo extends MessageObjInfo {
	public ShareVersionReqInfo() {
		isA="ShareVersionReqInfo";
	}
	@Expose
	private Integer systemType;//系统类型
	@Expose
	private Integer osType;//操作系统类型
	
	public Integer getSystemType() {
		return systemType;
	}
	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}
	public Integer getOsType() {
		return osType;
	}
	public void setOsType(Integer osType) {
		this.osType = osType;
	}
	
	
}
