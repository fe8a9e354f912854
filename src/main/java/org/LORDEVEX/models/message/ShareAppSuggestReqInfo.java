/*
 * A request message carrying suggestion content plus imsi and meid strings. The constructor sets
 * the inherited isA to this class's name, and the fields are plain get/set pairs with no checks.
 */
package org.LORDEVEX.models.message;

/**
 * 意见建议请求消息
 */
public class ShareAppSuggestReqInfo extends MessageObjInfo {
	public ShareAppSuggestReqInfo() {
		isA="ShareAppSuggestReqInfo";
	}

	private String content;
	private String imsi;
	private String meid;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMeid() {
		return meid;
	}

	public void setMeid(String meid) {
		this.meid = meid;
	}
}
