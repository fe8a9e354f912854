/*
 * Checks a code typed into a dialog before the capture activity's query starts. The trimmed text
 * goes into activity.scanCode first, so even a rejected entry replaces the previous value. An
 * empty or malformed code shows a popup and keeps the dialog open. Only a valid code cancels the
 * dialog and calls startQuery.
 */
package com.calvotix.customer.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.DeviceUtils;
import com.calvotix.customer.view.MessagePopup;

class ManualCodeConfirmListener implements View.OnClickListener {

    ManualCodeConfirmListener(MipcaActivityCaptureActivity activity, EditText codeText, Dialog dialog) {
        this.activity = activity;
        this.codeText = codeText;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        activity.scanCode = codeText.getText().toString().trim();
        Log.i("mahu","1-9 == "+DeviceUtils.isAlphanumeric(activity.scanCode));

        if(activity.scanCode.equals("")){
            MessagePopup msgBox = new MessagePopup(activity, activity.resources.getString(R.string.scan_result_not_empty));
            msgBox.setPosition(Gravity.CENTER, 0, 0);
            msgBox.showPopup();
            return;
        }else if(activity.scanCode.length() < 8 || activity.scanCode.length() > 21 || !DeviceUtils.isAlphanumeric(activity.scanCode)){
            MessagePopup msgBox = new MessagePopup(activity, activity.resources.getString(R.string.scan_result_format_error));
            msgBox.setPosition(Gravity.CENTER, 0, 0);
            msgBox.showPopup();
            return;
        }else{
            dialog.cancel();
            activity.startQuery();
        }


    }

    private final Dialog dialog;
    final MipcaActivityCaptureActivity activity;
    private final EditText codeText;
}
