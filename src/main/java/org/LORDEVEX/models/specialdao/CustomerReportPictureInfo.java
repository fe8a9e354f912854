/*
 * Pairs one Integer report id with one picture path string, the same shape as an id together with
 * one entry of CustomerReportInfo's picture path list.
 */
package org.LORDEVEX.models.specialdao;

public class CustomerReportPictureInfo {
	private Integer reportId;
	private String reportPicPath;
	
	public Integer getReportId() {
		return reportId;
	}
	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}
	public String getReportPicPath() {
		return reportPicPath;
	}
	public void setReportPicPath(String reportPicPath) {
		this.reportPicPath = reportPicPath;
	}
}
