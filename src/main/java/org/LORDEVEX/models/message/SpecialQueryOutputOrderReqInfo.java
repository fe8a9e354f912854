/*
 * A field-free message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message;

/**
 * 查询出库单请求消息
 */
public class SpecialQueryOutputOrderReqInfo extends MessageObjInfo {
	public SpecialQueryOutputOrderReqInfo() {
		isA="SpecialQueryOutputOrderReqInfo";
	}
}
