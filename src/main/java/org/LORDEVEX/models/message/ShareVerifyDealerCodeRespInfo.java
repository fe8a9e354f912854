/*
 * Response returning one dealer record after a dealer-code check, with the record Gson-exposed and
 * isA set to the class name.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

import org.LORDEVEX.models.dao.ShareDealerInfo;

public class ShareVerifyDealerCodeRespInfo extends CommonRespInfo {
	public ShareVerifyDealerCodeRespInfo() {
		isA="ShareVerifyDealerCodeRespInfo";
	}
	@Expose
	private ShareDealerInfo dealerInfo;

	public ShareDealerInfo getDealerInfo() {
		return dealerInfo;
	}

	public void setDealerInfo(ShareDealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}
	
}
