/*
 * Request recording the handling of a report: an Integer report id, a system type, and the outcome
 * as both free text and an Integer code. With no constructor, isA stays MessageObjInfo, and all
 * four fields are boxed or String, so each is null until set.
 */
package org.LORDEVEX.models.message;

public class SpecialTreatReportReqInfo extends MessageObjInfo {
	private Integer systemType; // 系统编号
	
	private Integer reportId; // 举报编号
	
	private String treatedResult;// 处理结果

	private Integer treatedResultCode; // 处理结果编码

	
	public Integer getSystemType() {
		return systemType;
	}

	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}

	public Integer getReportId() {
		return reportId;
	}

	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}

	public String getTreatedResult() {
		return treatedResult;
	}

	public void setTreatedResult(String treatedResult) {
		this.treatedResult = treatedResult;
	}

	public Integer getTreatedResultCode() {
		return treatedResultCode;
	}

	public void setTreatedResultCode(Integer treatedResultCode) {
		this.treatedResultCode = treatedResultCode;
	}
	
}
