/*
 * Request carrying a single manufacturer code to check; the code is Gson-exposed and the
 * constructor sets isA to the class name.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

public class ShareVerifyManufacturerCodeReqInfo extends MessageObjInfo {
	public ShareVerifyManufacturerCodeReqInfo() {
		isA="ShareVerifyManufacturerCodeReqInfo";
	}
	@Expose
	private String manufacturerCode;

	public String getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}
	
}
