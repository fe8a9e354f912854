/*
 * Holds only a phone number as text, which its getter and setter store and return unchanged.
 */
package org.LORDEVEX.models.dao;

/**
 * 用户信息
 */
public class UserInfo {
	private String teleNumber;

	public String getTeleNumber() {
		return teleNumber;
	}

	public void setTeleNumber(String teleNumber) {
		this.teleNumber = teleNumber;
	}
}
