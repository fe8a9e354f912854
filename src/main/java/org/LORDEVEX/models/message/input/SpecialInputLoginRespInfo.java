/*
 * A response object that extends CommonRespInfo and adds a list of CommodityInfo entries.
 */
package org.LORDEVEX.models.message.input;

import java.util.List;

import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.specialdao.CommodityInfo;

public class SpecialInputLoginRespInfo extends CommonRespInfo {
	/**
	 * The list is null until it is set and is returned by reference, not copied.
	 */
	private List<CommodityInfo> classInfoList;

	public List<CommodityInfo> getClassInfoList() {
		return classInfoList;
	}

	public void setClassInfoList(List<CommodityInfo> classInfoList) {
		this.classInfoList = classInfoList;
	}
}
