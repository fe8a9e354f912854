/*
 * A field-free message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message;

/**
 * 查询入库单请求消息
 */
public class SpecialQueryInputStockReqInfo extends MessageObjInfo {
	public SpecialQueryInputStockReqInfo() {
		isA="SpecialQueryInputStockReqInfo";
	}
}
