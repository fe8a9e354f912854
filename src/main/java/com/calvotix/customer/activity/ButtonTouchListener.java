/*
 * Swaps a button's background between its pressed and normal drawables as the finger goes down and
 * up.
 */
package com.calvotix.customer.activity;

import android.view.MotionEvent;
import android.view.View;

import com.calvotix.customer.R;

/**
 * Shows the pressed background while a rating button is held. Returning false lets the button
 * still handle the click as usual.
 */
class ButtonTouchListener implements View.OnTouchListener {
    final GoodsInfoActivity owner;

    ButtonTouchListener(GoodsInfoActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.report_btn_pressed);
                break;
            case MotionEvent.ACTION_UP:
            // Handling cancel as well as up matters when the gesture is taken away, for example by
            // a scrolling parent, or the button would stay drawn as pressed.
            case MotionEvent.ACTION_CANCEL:
                v.setBackgroundResource(R.drawable.report_btn_normal);
                break;
            // Moves and other actions leave the background as it is.
            default:
        }
        return false;
    }
}
