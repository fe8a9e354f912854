/*
 * Adds no fields beyond CommonRespInfo; only the isA tag differs.
 */
package org.LORDEVEX.models.message;

public class ShareModifyPasswdRespInfo extends CommonRespInfo {
	public ShareModifyPasswdRespInfo() {
		isA="ShareModifyPasswdRespInfo";
	}
}
