/*
 * A field-free message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message;

/**
 * 登录请求消息
 */
public class ShareLoginReqInfo extends MessageObjInfo {
	public ShareLoginReqInfo() {
		isA="ShareLoginReqInfo";
	}
}
