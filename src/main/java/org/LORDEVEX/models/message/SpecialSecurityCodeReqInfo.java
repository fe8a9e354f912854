/*
 * Request carrying one phone number as a String; isA keeps the inherited default.
 */
package org.LORDEVEX.models.message;

public class SpecialSecurityCodeReqInfo extends MessageObjInfo{
private String teleNumber;

public String getTeleNumber() {
	return teleNumber;
}

public void setTeleNumber(String teleNumber) {
	this.teleNumber = teleNumber;
}

}
