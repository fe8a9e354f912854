/*
 * Response adding one ShareDealerInfo to CommonRespInfo; with no constructor here, isA stays
 * whatever CommonRespInfo sets.
 */
package org.LORDEVEX.models.message;

import org.LORDEVEX.models.dao.ShareDealerInfo;

public class ShareGetDealerRespInfo extends CommonRespInfo{

	private ShareDealerInfo dealerInfo;

	public ShareDealerInfo getDealerInfo() {
		return dealerInfo;
	}

	public void setDealerInfo(ShareDealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}
	
	
	
}
