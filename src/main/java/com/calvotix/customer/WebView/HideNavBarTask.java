/*
 * Hands the request to hide the navigation bar to the browser's handler, so the work leaves the
 * timer thread.
 */
package com.calvotix.customer.WebView;

import java.util.TimerTask;

/**
 * Runs on the browser's timer when the navigation bar has been shown for a while: asks the main
 * thread to hide it.
 */
class HideNavBarTask extends TimerTask {
	final InformationBrowser owner;

	HideNavBarTask(InformationBrowser browser) {
		this.owner = browser;
	}

	@Override
	public void run() {
		// Message 3 reaches InformationHandler, which hides the bar on the main thread.
		owner.handler.sendEmptyMessage(3);
	}
}
