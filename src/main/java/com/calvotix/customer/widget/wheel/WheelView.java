/*
 * Draws a vertical list picker from an ArrayWheelAdapter and changes the current item either
 * through touch drags or through setCurrentItem. setCurrentItem is the only place the index
 * changes, so listeners hear about both drags and calls from code. Row height comes from the
 * adapter's text size, so call setViewAdapter before the wheel is measured; until then, rows use
 * the paint's default text size.
 */
package com.calvotix.customer.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvotix.customer.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows visibleItems rows of its adapter around the current item, which sits in the
 * middle between two lines. Dragging moves the current item by one each time the finger travels
 * half a row; every change is told to the changing listeners.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Y of the previous touch event, so each move adds only the distance since the last one.
	 */
	private float lastTouchY;
	/**
	 * Pixels the rows are dragged away from their rest position; the touch loops keep it within
	 * about half a row, and it goes back to 0 when the finger lifts.
	 */
	private float scrollOffset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		this.viewAdapter = viewAdapter;
		paint.setTextSize(viewAdapter.getTextSize());
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter's items, or the current one, changes nothing.
	 */
	public void setCurrentItem(int index) {
		// Listeners are told only about a real change; while the adapter is null, nothing can
		// change.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onWheelChanged(this, old, currentItem);
		}
		invalidate();
	}

	private int getItemHeight() {
		// Each row is twice the text size; for example, 18 sp at density 2 gives 36 px text and 72
		// px rows.
		return (int) (paint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for visibleItems rows, for example 5 × 72 = 360 px, within the limits the parent
		// allows.
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		if (viewAdapter == null) {
			return;
		}
		// Draws visibleItems / 2 rows on each side of the current one; with 5 rows that is
		// currentItem - 2 to currentItem + 2, skipping indices outside the list.
		for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
			if (i < 0 || i >= viewAdapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			// The drag offset moves every row together; adding a third of the text size lowers the
			// baseline so the text looks centred between the lines.
			float y = centerY + (i - currentItem) * itemHeight + scrollOffset + paint.getTextSize() / 3;
			CharSequence text = viewAdapter.getItemText(i);
			canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			// Stops a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// Moving the finger down brings the earlier items into the middle.
			while (scrollOffset > itemHeight / 2f && currentItem > 0) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f && viewAdapter != null && currentItem < viewAdapter.getItemsCount() - 1) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		default:
			// Up, cancel and any other action snap the rows back to rest without changing the
			// current item.
			scrollOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
