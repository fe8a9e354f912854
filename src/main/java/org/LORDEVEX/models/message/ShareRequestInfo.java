/*
 * A request message holding code, requestServerType and systemId, read and written through plain
 * get/set pairs. The constructor sets the inherited isA to this class's name, and a subclass
 * constructor runs after it and can overwrite that value. systemId is an Integer, so it stays null
 * until it is set.
 */
package org.LORDEVEX.models.message;

/**
 * 获取业务服务器地址的请求消息
 */
public class ShareRequestInfo extends MessageObjInfo {
	public ShareRequestInfo() {
		isA="ShareRequestInfo";
	}

	private String code;
	private String requestServerType;
	private Integer systemId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRequestServerType() {
		return requestServerType;
	}

	public void setRequestServerType(String requestServerType) {
		this.requestServerType = requestServerType;
	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}
}
