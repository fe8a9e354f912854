/*
 * Response holding one ShareManufacturerInfo, null until set; its constructor replaces the isA tag
 * with this class name after CommonRespInfo's constructor runs.
 */
package org.LORDEVEX.models.message;

import org.LORDEVEX.models.dao.ShareManufacturerInfo;

public class ShareVerifyManufacturerCodeRespInfo extends CommonRespInfo {
	public ShareVerifyManufacturerCodeRespInfo() {
		isA="ShareVerifyManufacturerCodeRespInfo";
	}
	
	private ShareManufacturerInfo manufacturerInfo;

	public ShareManufacturerInfo getManufacturerInfo() {
		return manufacturerInfo;
	}

	public void setManufacturerInfo(ShareManufacturerInfo manufacturerInfo) {
		this.manufacturerInfo = manufacturerInfo;
	}
	
}
