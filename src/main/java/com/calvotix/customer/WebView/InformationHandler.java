/*
 * Turns the browser's message codes into view changes. Other threads, such as the timer that runs
 * HideNavBarTask, post here, and the switch applies the change on the main thread.
 */
package com.calvotix.customer.WebView;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvotix.customer.R;

/**
 * Messages of InformationBrowser, handled on the main thread: 0 load the page (the first time) or
 * reload it, 1 page loading, 2 page loaded (the navigation bar shows), 3 hide the navigation bar.
 */
class InformationHandler extends Handler {
	final InformationBrowser owner;

	InformationHandler(InformationBrowser browser) {
		// Binding to the main looper means messages sent from background threads still run on the
		// UI thread, where views may be changed.
		super(Looper.getMainLooper());
		this.owner = browser;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A null webView means setup has not run yet, so the first message 0 initialises and
			// any later one reloads.
			if (owner.webView == null) {
				owner.initWebView();
			} else {
				owner.webView.reload();
			}
			break;
		case 1:
			owner.progressLayout.setVisibility(View.VISIBLE);
			owner.setLoadingAnimation(true);
			break;
		case 2:
			owner.progressLayout.setVisibility(View.GONE);
			owner.setLoadingAnimation(false);
			owner.showNavBar(owner.findViewById(R.id.shortcutbrowser_button_layout));
			break;
		case 3:
			owner.hideNavBar(owner.findViewById(R.id.shortcutbrowser_button_layout));
			break;
		default:
			break;
		}
	}
}
