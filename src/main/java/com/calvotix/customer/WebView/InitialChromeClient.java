/*
 * Watches load progress during setup and, once a page is fully loaded, tells the browser to leave
 * its loading state.
 */
package com.calvotix.customer.WebView;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client set first, while InformationBrowser sets its WebBrowser up: a page that
 * reaches full progress ends the loading state.
 */
class InitialChromeClient extends WebChromeClient {
	final InformationBrowser owner;

	InitialChromeClient(InformationBrowser browser) {
		this.owner = browser;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports progress from 0 to 100, so only a complete load ends the loading state
		// and partial values are ignored.
		if (newProgress == 100) {
			owner.hideLoading();
		}
	}
}
