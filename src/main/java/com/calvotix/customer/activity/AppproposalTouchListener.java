/*
 * Hides the soft keyboard of the owning proposal screen whenever a view it is attached to is
 * touched.
 */
package com.calvotix.customer.activity;

import android.view.MotionEvent;
import android.view.View;

class AppproposalTouchListener implements View.OnTouchListener
{
    final AppproposalActivity owner;

    AppproposalTouchListener(AppproposalActivity activity)
    {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        owner.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
