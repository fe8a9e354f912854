/*
 * A field-free response on CommonRespInfo whose constructor only sets the inherited isA to its own
 * name.
 */
package org.LORDEVEX.models.message;

/**
 * 商品入库响应消息
 */
public class SpecialInputCommodityRespInfo extends CommonRespInfo {
	public SpecialInputCommodityRespInfo() {
		isA="SpecialInputCommodityRespInfo";
	}
}
