/*
 * Request asking for manufacturer codes by a manufacturer name, which is marked for Gson with
 * @Expose; the constructor stamps isA with the class name.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

public class ShareGetManufacturerCodeReqInfo extends MessageObjInfo {
	public ShareGetManufacturerCodeReqInfo() {
		isA="ShareGetManufacturerCodeReqInfo";
	}
	@Expose
	private String manufacturerName;

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

}
