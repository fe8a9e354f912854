/*
 * Response splitting an order operation's outcome into two lists, successful results and per-code
 * errors; both are null until set, and isA is left as CommonRespInfo sets it.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.specialdao.OutputOpErrorInfo;
import org.LORDEVEX.models.specialdao.OutputOpResultInfo;

public class SpecialOutputOrderRespInfo extends CommonRespInfo{

	private List<OutputOpResultInfo> successList;//订单绑定结果

	public List<OutputOpResultInfo> getSuccessList() {
		return successList;
	}

	public void setSuccessList(List<OutputOpResultInfo> successList) {
		this.successList = successList;
	}
	
	private List<OutputOpErrorInfo> errorCodeList;//各种错误物资码编号
	public List<OutputOpErrorInfo> getErrorCodeList() {
		return errorCodeList;
	}

	public void setErrorCodeList(List<OutputOpErrorInfo> errorCodeList) {
		this.errorCodeList = errorCodeList;
	}
	
}
