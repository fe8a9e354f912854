/*
 * Stand-in for UMeng's share SDK SocializeConfig (com.umeng.socialize.bean): the service's
 * settings, here only the look-up of a platform sign-in (SSO) by request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Settings of a share service.
 */
public final class SocializeConfig {

	/**
	 * The sign-in that started the activity with this request code. The stand-in signs in to no
	 * platform (shares are only recorded), so no activity result belongs to a sign-in: null.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		// UMeng's SDK returns the handler registered for this code.
		return null;
	}
}
