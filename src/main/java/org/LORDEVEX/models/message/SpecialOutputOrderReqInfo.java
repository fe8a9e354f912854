/*
 * Request wrapping one OutputStockOrderInfo order; with no constructor, isA keeps the inherited
 * MessageObjInfo value.
 */
package org.LORDEVEX.models.message;

import org.LORDEVEX.models.specialdao.OutputStockOrderInfo;

public class SpecialOutputOrderReqInfo extends MessageObjInfo {
	private OutputStockOrderInfo orderInfo;

	public OutputStockOrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OutputStockOrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

}
