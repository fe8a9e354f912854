/*
 * Wires this WebView to InformationBrowser. Page start and finish events go to the browser as a
 * LoadListener, and a touch asks it to show its navigation bar. setOnTouchListeners must be called
 * before either behaviour works.
 */
package com.calvotix.customer.WebView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvotix.customer.R;

/**
 * The page view of InformationBrowser: keeps the links it opens inside itself, tells its
 * LoadListener when a page starts and finishes loading, and shows the browser's navigation bar
 * when touched.
 */
public class WebBrowser extends WebView {

	/** 页面加载的开始与结束 */
	public interface LoadListener {
		void showLoading();

		void hideLoading();
	}

	public WebBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置页面加载监听及触摸显示导航条 */
	public void setOnTouchListeners(final InformationBrowser browser) {
		// The assignment only compiles because InformationBrowser implements LoadListener, so the
		// same object receives both the load callbacks and the touch callback.
		final LoadListener loadListener = browser;
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets this WebView load the URL itself instead of handing the
				// link to another app.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadListener.showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadListener.hideLoading();
			}
		});
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press starts it, so a scroll or drag shows the bar once per gesture
				// rather than on every move.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					browser.showNavBar(browser.findViewById(R.id.shortcutbrowser_button_layout));
				}
				// The page still gets the touch.
				return false;
			}
		});
	}
}
