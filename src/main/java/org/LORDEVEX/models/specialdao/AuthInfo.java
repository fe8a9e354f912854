/*
 * Pairs an auth code string with a server URL string, both held as given.
 */
package org.LORDEVEX.models.specialdao;

public class AuthInfo {
	private String authCode;
	private String servUrl;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getServUrl() {
		return servUrl;
	}

	public void setServUrl(String servUrl) {
		this.servUrl = servUrl;
	}
}
