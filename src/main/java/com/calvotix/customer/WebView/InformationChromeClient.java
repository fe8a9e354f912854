/*
 * Puts the loaded page's title in the browser's top bar, but only when the bar is still empty, so
 * a title set on opening is kept.
 */
package com.calvotix.customer.WebView;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvotix.customer.R;

/**
 * The chrome client in place while InformationBrowser shows pages: when the screen was opened
 * without a "title" extra, the page's own title is shown in the top bar.
 */
class InformationChromeClient extends WebChromeClient {
	final InformationBrowser owner;

	InformationChromeClient(InformationBrowser browser) {
		this.owner = browser;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		TextView titleText = (TextView) owner.findViewById(R.id.top_view_text);
		// This runs for every title the page reports, so with an empty bar the first reported
		// title fills it and later ones are ignored.
		if (titleText.getText().length() == 0) {
			titleText.setText(title);
		}
	}
}
