/*
 * Request naming a parent dealer by code; isA stays at the inherited MessageObjInfo default.
 */
package org.LORDEVEX.models.message;

public class SpecialQueryChildDealersReqInfo extends MessageObjInfo {
	private String parentDealerCode;

	public String getParentDealerCode() {
		return parentDealerCode;
	}

	public void setParentDealerCode(String parentDealerCode) {
		this.parentDealerCode = parentDealerCode;
	}
	
}
