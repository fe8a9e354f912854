/*
 * A request object that extends MessageObjInfo and carries a manufacturer code, a use code and a
 * password string.
 */
package org.LORDEVEX.models.message.input;

import org.LORDEVEX.models.message.MessageObjInfo;

public class SpecialInputLoginReqInfo extends MessageObjInfo {
	private String manufacturerCode;
	private String useCode;
	/**
	 * Stored exactly as given; this class does not transform it.
	 */
	private String passWd;
	public String getManufacturerCode() {
		return manufacturerCode;
	}
	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}
	public String getUseCode() {
		return useCode;
	}
	public void setUseCode(String useCode) {
		this.useCode = useCode;
	}
	public String getPassWd() {
		return passWd;
	}
	public void setPassWd(String passWd) {
		this.passWd = passWd;
	}
}
