/*
 * Draws page dots for a bound ViewPager and keeps them in step by becoming that pager's page
 * change listener, then forwards all three callbacks to an optional outer listener. Nothing is
 * drawn until setViewPager has been called and the pager has an adapter. onPageSelected moves the
 * filled dot and triggers a redraw.
 */
package com.calvotix.customer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calvotix.customer.R;

/**
 * A row of circles under a ViewPager, one per page, the current one filled. It is the pager's page
 * change listener and passes every event on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4 dp in pixels; for example, 8 px at density 2.
		radius = 4 * getResources().getDisplayMetrics().density;
		paint.setColor(getResources().getColor(R.color.green));
	}

	/** 绑定ViewPager，指示器随页面切换 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This replaces any listener already set on the pager, so other code must register through
		// setOnPageChangeListener to keep getting events.
		viewPager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	/** 页面切换事件转交给该监听器 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float gap = radius * 4;
		// Centres the row of dots: with width 300, radius 8 (gap 32) and 3 pages, left is (300 -
		// 64) / 2 = 118, so the dots sit at 118, 150 and 182. With no pages the loop draws
		// nothing.
		float left = (getWidth() - gap * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			// Only the dot of the current page is filled; the rest are drawn as outlines.
			paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + gap * i, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
