/*
 * Response listing DealerInputHistory records, null until setInfoList is called; the constructor
 * sets isA to the class name.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.specialdao.DealerInputHistory;

public class SpecialInputHistoryRespInfo extends CommonRespInfo {
	public SpecialInputHistoryRespInfo() {
		isA="SpecialInputHistoryRespInfo";
	}
	private List<DealerInputHistory> infoList;

	public List<DealerInputHistory> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<DealerInputHistory> infoList) {
		this.infoList = infoList;
	}
	
}
