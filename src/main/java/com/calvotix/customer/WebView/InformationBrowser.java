/*
 * Activity that shows the page whose url and title arrive in the launching intent's extras, with a
 * title bar and a row of back, forward, refresh and exit buttons. onCreate shows the loading
 * animation and the title, then posts message 0 to handler one second later; the refresh button
 * posts the same code. initWebView wires the buttons, sets the WebView's script, cache, storage
 * and database options, and loads url. The button row is shown with a three-second hide timer and
 * hidden with an animation, and the shared navBarVisible flag decides at the animation's end
 * whether it is really hidden.
 */
package com.calvotix.customer.WebView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotix.customer.R;

import java.util.Timer;

@SuppressLint("NewApi")
public class InformationBrowser extends Activity implements
		View.OnClickListener, Animation.AnimationListener, WebBrowser.LoadListener {
	WebBrowser webView = null;
	/** 导航条 */
	private LinearLayout buttonLayout;
	/** 加载动画 */
	private ImageView animationView;
	/** 刷新Button */
	private LinearLayout refreshButton;
	/** 前进Button */
	private LinearLayout forwardButton;
	/** 后退Button */
	private LinearLayout backButton;
	/** 退出Button */
	private LinearLayout exitButton;
	/** 是否显示页面导航条 */
	private boolean navBarVisible;

	/** 地址 */
	private String url = null;
	/** 标题 */
	private String title = null;
	/** 当前历史位置 */
	int historyOffset = 0;
	/**
	 * Container for the loading indicator; onCreate makes it visible.
	 */
	LinearLayout progressLayout;
	/** 消息Handler */
	Handler handler = new InformationHandler(this);

	/** WebView加载Chrome的一些属性--******************************* */
	private WebChromeClient chromeClient = new InformationChromeClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// permitAll lifts every StrictMode thread check, so disk and network calls on this thread
		// are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.informationbrowser);
		progressLayout = (LinearLayout) findViewById(R.id.info_progress_layout);
		progressLayout.setVisibility(View.VISIBLE);
		setLoadingAnimation(true);

		if (getIntent().getExtras() != null) {
			// title starts as null, so on a fresh creation the extras are always read when
			// present.
			if (title == null || title.equals("")) {
				this.url = getIntent().getExtras().getString("url");
				this.title = getIntent().getExtras().getString("title");
			}
		}

		setupTopBar(this);
		// Code 0 is the same message the refresh button sends, here held back by 1000 ms.
		Message msgs=new Message();
		msgs.what=0;
		handler.sendMessageDelayed(msgs, 1000);
	}

	/** 各种控件的初始化 */
	public void initWebView() {
		// 控件的定义
		webView = (WebBrowser) findViewById(R.id.webview);
		webView.setOnTouchListeners(this);
		webView.setWebChromeClient(new InitialChromeClient(this));

		buttonLayout = (LinearLayout) findViewById(R.id.shortcutbrowser_button_layout);

		WebSettings tcWebSet = webView.getSettings();
		/** 各个按钮的初始化 */
		backButton = (LinearLayout) findViewById(R.id.shortcutbrowser_back);
		backButton.setOnClickListener(InformationBrowser.this);

		refreshButton = (LinearLayout) findViewById(R.id.shortcutbrowser_refresh);
		refreshButton.setOnClickListener(InformationBrowser.this);

		exitButton = (LinearLayout) findViewById(R.id.shortcutbrowser_exit);
		exitButton.setOnClickListener(InformationBrowser.this);

		forwardButton = (LinearLayout) findViewById(R.id.shortcutbrowser_progress);
		forwardButton.setOnClickListener(InformationBrowser.this);

		tcWebSet.setUseWideViewPort(true);
		tcWebSet.setLoadWithOverviewMode(true);
		tcWebSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// 设置WebView属性,能够执行Javascript脚本
		tcWebSet.setJavaScriptEnabled(true);
		// Pages that declare no charset are decoded as gb2312.
		tcWebSet.setDefaultTextEncodingName("gb2312");
		tcWebSet.setSaveFormData(true);
		// 设置WebView属性,启用缓存
		tcWebSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		tcWebSet.setAppCacheEnabled(true);
		tcWebSet.setDomStorageEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK serves any cached copy even if expired and goes to the network
		// only when nothing is cached.
		tcWebSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB application cache limit.
		tcWebSet.setAppCacheMaxSize(1024 * 1024 * 8);
		tcWebSet.setAppCacheEnabled(true);
		// 设置可以访问文件
		tcWebSet.setAllowFileAccess(true);

		tcWebSet.setDomStorageEnabled(true);
		// 设置WebView属性,启用数据库
		tcWebSet.setDatabaseEnabled(true);
		// Mode 0 is MODE_PRIVATE, so the directory is readable only by this app.
		tcWebSet.setDatabasePath(getApplicationContext()
				.getDir("database", 0).getPath());
		tcWebSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
		tcWebSet.setAppCachePath(getDir("netCache", 0)
				.getAbsolutePath());
		tcWebSet.setAppCachePath(getApplicationContext().getDir("cache",
				0).getPath());

		// chromeClient replaces the InitialChromeClient set above, so it is the client in effect
		// when url loads.
		webView.setWebChromeClient(chromeClient);

		webView.loadUrl(url);

	}

	/** 显示或隐藏加载动画 */
	public void setLoadingAnimation(boolean isAnimation) {
		animationView = (ImageView) findViewById(R.id.info_animation);
		AnimationDrawable animDraw = (AnimationDrawable) (animationView
				.getBackground());
		if (isAnimation) {
			animationView.setVisibility(View.VISIBLE);
			// AnimationDrawable.start does nothing while already running, so stopping first
			// restarts it from the first frame.
			animDraw.stop();
			animDraw.start();
		} else {
			animationView.setVisibility(View.GONE);
			animDraw.stop();
		}
	}

	public void setupTopBar(final Activity activity) {
		ImageView backButton = (ImageView) activity
				.findViewById(R.id.top_view_back);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.top_view_text))
				.setText(title);
	}

	/** 实现点击的功能 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shortcutbrowser_exit:
			finish();
			break;
		case R.id.shortcutbrowser_back:
			if (webView.canGoBack()) {
				webView.goBack();
				// historyOffset moves only when the WebView actually had a page to go back to;
				// forward works the same way.
				historyOffset--;
			}
			break;
		case R.id.shortcutbrowser_progress:
			if (webView.canGoForward()) {
				webView.goForward();
				historyOffset++;
			}
			break;
		case R.id.shortcutbrowser_refresh:

			// Refresh posts code 0 rather than reloading the WebView here.
			handler.sendEmptyMessage(0);
			break;
		case R.id.top_view_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 启动定时任务，用于隐藏Bar */
	private void scheduleHideNavBar() {
		// Cancelling first keeps at most one pending hide task, so each call restarts the 3000 ms
		// countdown.
		cancelHideTimer();

		hideTimer = new Timer();
		hideTimer.schedule(new HideNavBarTask(this),
				3000);
	}

	private Timer hideTimer;

	/** 取消定时任务 */
	public void cancelHideTimer() {
		if (hideTimer != null) {
			hideTimer.cancel();
			hideTimer = null;
		}
	}

	@Override
	public void showLoading() {
		// Loading state changes go through handler as codes 1 (show) and 2 (hide) instead of
		// changing views here.
		handler.sendEmptyMessage(1);

	}

	@Override
	public void hideLoading() {
		handler.sendEmptyMessage(2);

	}

	/** 显示导航条并启动隐藏定时 */
	void showNavBar(View navLayout) {

		// The flag is set before the timer starts so that a hide animation already running ends in
		// onAnimationEnd without hiding the row.
		navBarVisible = true;
		// The visibility of navLayout is checked, but buttonLayout is the view made visible.
		if (navLayout.getVisibility() == View.VISIBLE) {
			scheduleHideNavBar();
		} else {
			buttonLayout.setVisibility(View.VISIBLE);
			scheduleHideNavBar();
		}
	}

	final void hideNavBar(View v) {
		navBarVisible = false;
		// If v is not visible, only the flag changes and no animation or listener callback
		// follows.
		if (v.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.shortcut_navibar_hide);
			anim.setAnimationListener(this);
			v.startAnimation(anim);
		}
	}

	@Override
	public void onDestroy() {
		hideTimer = null;
		navBarVisible = false;
		super.onDestroy();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Skipped when showNavBar ran during the animation, so the row stays visible.
		if (!navBarVisible) {
			buttonLayout.setVisibility(View.GONE);
			this.cancelHideTimer();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key closes the activity instead of stepping back in web history; other keys
			// return false and are not consumed here.
			finish();
			processed = true;
		}
		return processed;
	}

}
