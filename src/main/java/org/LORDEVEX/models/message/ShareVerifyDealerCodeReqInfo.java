/*
 * Request to check a dealer code, plus an Integer flag about name encryption; both fields are
 * Gson-exposed and isA is set to the class name.
 */
package org.LORDEVEX.models.message;

import com.google.gson.annotations.Expose;

public class ShareVerifyDealerCodeReqInfo extends MessageObjInfo {
	public ShareVerifyDealerCodeReqInfo() {
		isA="ShareVerifyDealerCodeReqInfo";
	}
	@Expose
	private String dealerCode;

	/**
	 * Boxed Integer, so it is null rather than 0 when the field is absent.
	 */
	@Expose
	private Integer encryptNameFlag;//加密名称标志
	
	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public Integer getEncryptNameFlag() {
		return encryptNameFlag;
	}

	public void setEncryptNameFlag(Integer encryptNameFlag) {
		this.encryptNameFlag = encryptNameFlag;
	}
	
	
}
