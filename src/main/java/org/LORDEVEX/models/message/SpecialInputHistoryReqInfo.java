/*
 * A field-free message whose constructor only sets the inherited isA to its own name.
 */
package org.LORDEVEX.models.message;

/**
 * 查询入库历史请求消息
 */
public class SpecialInputHistoryReqInfo extends MessageObjInfo {
	public SpecialInputHistoryReqInfo() {
		isA="SpecialInputHistoryReqInfo";
	}
}
