/*
 * Closes the reason picker on touch, but only when that is allowed. With the "other" reason
 * selected, reasonInput must hold text, which then replaces the label. Otherwise only the radio
 * group is hidden. The listener returns false so the touch still reaches the view's normal
 * handling.
 */
package com.calvotix.customer.activity;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.calvotix.customer.R;
import com.calvotix.customer.view.MessagePopup;

class ReportReasonTouchListener implements android.view.View.OnTouchListener {

    ReportReasonTouchListener(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (activity.reasonText.getText().equals(activity.getResources().getString(R.string.report_ridio4))) {
            if (activity.reasonInput.getText() == null || activity.reasonInput.getText().toString().trim().equals("")) {
                MessagePopup msgBox = new MessagePopup(activity.context, activity.getResources().getString(R.string.report_otherreason_not_empty));
                msgBox.setPosition(Gravity.CENTER, 0, 0);
                msgBox.showPopup();
            } else {
                activity.radioGroup.setVisibility(View.GONE);
                activity.reasonInput.setVisibility(View.GONE);
                // Once replaced, the label no longer equals report_ridio4. Later touches therefore
                // take the else branch, and the submit check for empty other-reason text no longer
                // applies.
                activity.reasonText.setText(activity.reasonInput.getText().toString().trim());
            }
        } else {
            activity.radioGroup.setVisibility(View.GONE);
        }
        return false;
    }

    final ReportActivity activity;
}
