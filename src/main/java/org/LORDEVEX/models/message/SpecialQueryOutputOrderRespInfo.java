/*
 * Response listing OutputStockOrderInfo orders, the same type SpecialOutputOrderReqInfo sends
 * singly; isA is inherited unchanged.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.specialdao.OutputStockOrderInfo;

public class SpecialQueryOutputOrderRespInfo extends CommonRespInfo {
	private List<OutputStockOrderInfo> infoList;

	public List<OutputStockOrderInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<OutputStockOrderInfo> infoList) {
		this.infoList = infoList;
	}
	
}
