package com.calvotix.customer.widget.wheel;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

	/**
	 * @param wheel the wheel whose current item changed
	 * @param oldValue the index before the change
	 * @param newValue the index after the change
	 */
	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
