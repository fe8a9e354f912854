/*
 * A field-free message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message;

/**
 * 修改密码请求消息
 */
public class ShareModifyPasswdReqInfo extends MessageObjInfo {
	public ShareModifyPasswdReqInfo() {
		isA="ShareModifyPasswdReqInfo";
	}
}
