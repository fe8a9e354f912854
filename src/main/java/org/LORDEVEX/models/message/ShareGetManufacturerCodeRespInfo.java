/*
 * Response listing short manufacturer records; the constructor body runs after CommonRespInfo's
 * constructor, so this isA value replaces any set there.
 */
package org.LORDEVEX.models.message;

import java.util.List;

import org.LORDEVEX.models.dao.ShareShortManufacturerInfo;

public class ShareGetManufacturerCodeRespInfo extends CommonRespInfo{
	public ShareGetManufacturerCodeRespInfo() {
		isA="ShareGetManufacturerCodeRespInfo";
	}
	
	/**
	 * Stays null until setInfoList is called; there is no empty-list default.
	 */
	private List<ShareShortManufacturerInfo> infoList;

	public List<ShareShortManufacturerInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<ShareShortManufacturerInfo> infoList) {
		this.infoList = infoList;
	}

}
