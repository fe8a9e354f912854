/*
 * Guide screen with three pages in a ViewPager and a circle page indicator; each page starts its
 * own animations when selected. The user leaves for MainActivity in one of two ways on the last
 * page. One is a left swipe longer than a quarter of the screen width; the other is the start
 * button, whose handler also checks that the last page is showing.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calvotix.customer.R;
import com.calvotix.customer.adapter.ADPagerAdapter;
import com.calvotix.customer.view.CirclePageIndicator;
import com.calvotix.customer.view.FirstGuidePage;
import com.calvotix.customer.view.SecondPageView;
import com.calvotix.customer.view.ThirdPageView;

import java.util.ArrayList;
import java.util.List;

/** 欢迎指导界面 */
public class StartViewPagerActivity extends Activity implements View.OnTouchListener 
{
	private ViewPager pager = null;
	private ADPagerAdapter adpager = null;
	private CirclePageIndicator pageIndicator = null;
	private FirstGuidePage firstGuidePage;
	private SecondPageView secondPageView;
	private ThirdPageView thirdPageView;
	private int currentPage = 0;
	private Context context;
	private int pageCount = 0;
	private int swipeThreshold;				// 屏幕宽度的四分之一，作为滑动阈值
    private int touchDownX = 0;			// 按下时的X坐标
    /**
     * Cleared on the first qualifying swipe, because ACTION_MOVE keeps firing during the gesture
     * and goToMain would otherwise start MainActivity several times.
     */
    private boolean canSwipe = true;	// 防止多次滑动手势重复跳转
    private boolean pageLoaded = true;
	private Button startButton;			// 开始按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_ad);
		context = StartViewPagerActivity.this;
		startButton = (Button) findViewById(R.id.startbtn);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);	// 获取屏幕尺寸
		// For a 1080-pixel-wide screen the threshold is 270 pixels.
		swipeThreshold = dm.widthPixels / 4;
		pager = (ViewPager) findViewById(R.id.pager_splash_ad);	// 获取控件
		List<View> pageViews = new ArrayList<View>();
		firstGuidePage= new FirstGuidePage( this );
		pageViews.add(firstGuidePage.getViewGroup());
		secondPageView = new SecondPageView(this);
		pageViews.add(secondPageView.getViewGroup());
		thirdPageView = new ThirdPageView(this);
		pageViews.add(thirdPageView.getViewGroup());
		
		pageCount = pageViews.size();
		adpager = new ADPagerAdapter(this, pageViews);
		pager.setAdapter(adpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.viewflowindic);
		pageIndicator.setOnPageChangeListener(new PageChangeListener());
		pageIndicator.setViewPager(pager);
		// With a single page, navigation is handed to StartViewPagerRunnable after 100 ms instead
		// of listening for swipes; with three pages the touch listener is installed.
		if (pageViews.size() == 1) {
			Handler handler = new Handler();
			handler.postDelayed(new StartViewPagerRunnable(this), 100);
		} else {
			pager.setOnTouchListener(this);
		}
	}

	/**
	 * 跳转到主页
	 */
	final void goToMain() {
			// Finishes this activity so Back does not return to the guide, then sets a fade
			// transition for the switch.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.alpha_in_anim,
					R.anim.alpha_out_anim);
	}

	/**
	 * 页面切换监听，记录当前页并启动对应页面的动画
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			currentPage = index;	
			// The last page is tested first, so with three pages index 2 runs the third page's
			// animations and index 1 the second's.
			if(currentPage == pageCount -1){
				thirdPageView.startAnimations();
			}else if(currentPage == 1){
				secondPageView.startAnimations();
			}else if(currentPage == 0){
				firstGuidePage.startAnimations();
			}
		}
	}

	/** 触碰事件 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Remembers where the finger went down, so each move event can measure how far it has
			// travelled left.
			touchDownX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: down at x 900 and moved to 600 on a 1080-pixel screen gives 300 > 270, so
			// on the last page the app goes to the main screen; a rightward move gives a negative
			// value and never qualifies.
			if ((touchDownX - event.getX()) > swipeThreshold
					&& currentPage == pageCount - 1) {
				if (canSwipe) {
					canSwipe = false;
					goToMain();
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
		// Returning false leaves the event to the ViewPager, so normal page scrolling still works
		// alongside this check.
		return false;
	}

	/**
	 * 用于开始使用按钮
	 */
	public void viewstart(View view) {
		// The button only acts on the last page; taps on earlier pages are ignored.
		if (currentPage == pageCount - 1) {
			Log.i( "scanapp",  "viewstart" );
			goToMain();
		}
	}

}
