/*
 * Response holding a list of QueryInputStockInfo records; the list is null until set and isA is
 * inherited.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.specialdao.QueryInputStockInfo;

public class SpecialQueryInputStockRespInfo extends CommonRespInfo{
	private List<QueryInputStockInfo> infoList;

	public List<QueryInputStockInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<QueryInputStockInfo> infoList) {
		this.infoList = infoList;
	}
	
	
}
