/*
 * Response returning CustomerReportInfo records as a list, null until set, with isA left as
 * CommonRespInfo sets it.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.specialdao.CustomerReportInfo;

public class SpecialQueryReportRespInfo extends CommonRespInfo {
	private List<CustomerReportInfo> reportList;

	public List<CustomerReportInfo> getReportList() {
		return reportList;
	}

	public void setReportList(List<CustomerReportInfo> reportList) {
		this.reportList = reportList;
	}
}
