/*
 * A field-free message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message;

/**
 * 签收出库单请求消息
 */
public class SpecialSignOutputOrderReqInfo extends MessageObjInfo {
	public SpecialSignOutputOrderReqInfo() {
		isA="SpecialSignOutputOrderReqInfo";
	}
}
