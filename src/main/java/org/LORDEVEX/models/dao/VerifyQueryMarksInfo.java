/*
 * Mutable pair of a mark type and its String contents; the class does not check that the contents
 * fit the type, which falls to callers.
 */
package org.LORDEVEX.models.dao;

public class VerifyQueryMarksInfo {
	/**
	 * 标注类型
	 */
	private Integer markType;

	/**
	 * 标注内容，不同的标注类型，标注内容也不一样
	 */
	private String markContents;

	public Integer getMarkType() {
		return markType;
	}

	public void setMarkType(Integer markType) {
		this.markType = markType;
	}

	public String getMarkContents() {
		return markContents;
	}

	public void setMarkContents(String markContents) {
		this.markContents = markContents;
	}

}
