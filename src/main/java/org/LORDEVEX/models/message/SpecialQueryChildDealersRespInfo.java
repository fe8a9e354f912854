/*
 * Response returning a list of DealerInfo records, null until set; with no constructor, isA is
 * inherited unchanged.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.specialdao.DealerInfo;

public class SpecialQueryChildDealersRespInfo extends CommonRespInfo {
	private List<DealerInfo> dealerList;

	public List<DealerInfo> getDealerList() {
		return dealerList;
	}

	public void setDealerList(List<DealerInfo> dealerList) {
		this.dealerList = dealerList;
	}
	
}
