/*
 * A field-free response on CommonRespInfo whose constructor only sets the inherited isA to its own
 * name.
 */
package org.LORDEVEX.models.message;

/**
 * 登录响应消息
 */
public class ShareLoginRespInfo extends CommonRespInfo {
	public ShareLoginRespInfo() {
		isA="ShareLoginRespInfo";
	}
}
