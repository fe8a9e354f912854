/*
 * Touch handler that hides the soft keyboard on any touch and returns false, so the touched view
 * still handles the event itself.
 */
package com.calvotix.customer.fragment;

import android.view.MotionEvent;
import android.view.View;

class HistoryTouchListener implements View.OnTouchListener {
    final HistoryFragment fragment;

    HistoryTouchListener(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        return false;
    }
}
