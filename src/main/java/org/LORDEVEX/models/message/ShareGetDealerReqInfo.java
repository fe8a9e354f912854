/*
 * Dealer lookup request carrying one query string; with no constructor, isA keeps the inherited
 * MessageObjInfo default.
 */
package org.LORDEVEX.models.message;

public class ShareGetDealerReqInfo extends MessageObjInfo{
	private String queryParamStr;

	public String getQueryParamStr() {
		return queryParamStr;
	}

	public void setQueryParamStr(String queryParamStr) {
		this.queryParamStr = queryParamStr;
	}

}
