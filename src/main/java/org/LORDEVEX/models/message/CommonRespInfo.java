/*
 * Carries a reply's result code and description; both are object types, so a value that was never
 * set stays null rather than 0.
 */
package org.LORDEVEX.models.message;

/**
 * 通用响应消息：结果码（0 表示成功）和结果描述
 */
public class CommonRespInfo extends MessageObjInfo {
	public CommonRespInfo() {
		// Every new object sets the inherited isA field to "CommonRespInfo".
		isA="CommonRespInfo";
	}

	private Integer resultCode;
	private String resultDesc;

	public Integer getResultCode() {
		return resultCode;
	}

	public void setResultCode(Integer resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
