/*
 * Gives WheelView the array's items by index and a text size. It keeps the caller's array rather
 * than a copy, so later changes to that array show in the wheel.
 */
package com.calvotix.customer.widget.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;

/**
 * Wheel items taken from an array; each item is shown as its toString() text.
 */
public class ArrayWheelAdapter<T> {

	/** Item text size in sp. */
	private static final int TEXT_SIZE = 18;

	private T[] items;
	private float textSize;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
		// Converted to pixels once; for example, 18 sp at a scaled density of 2 gives 36 px.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE, context.getResources().getDisplayMetrics());
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// A null item throws here, because toString is called on it.
		return items[index].toString();
	}

	/**
	 * @return the item text size in pixels
	 */
	public float getTextSize() {
		return textSize;
	}
}
