/*
 * Response wrapping a single OutputOpResultInfo; with no constructor, isA is left as
 * CommonRespInfo sets it.
 */
package org.LORDEVEX.models.message;

import org.LORDEVEX.models.specialdao.OutputOpResultInfo;

public class SpecialOutputCommodityRespInfo extends CommonRespInfo {
	private OutputOpResultInfo opResultInfo;

	public OutputOpResultInfo getOpResultInfo() {
		return opResultInfo;
	}

	public void setOpResultInfo(OutputOpResultInfo opResultInfo) {
		this.opResultInfo = opResultInfo;
	}
	
}
