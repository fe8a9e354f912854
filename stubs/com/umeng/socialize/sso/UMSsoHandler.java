/*
 * Stand-in for UMeng's share SDK UMSsoHandler (com.umeng.socialize.sso): a platform sign-in that
 * takes the result of the platform's own sign-in screen. The stand-in makes none (see
 * SocializeConfig.getSsoHandler).
 */
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * A platform sign-in.
 */
public abstract class UMSsoHandler {

	/** Hands the sign-in screen's result to the sign-in. */
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
