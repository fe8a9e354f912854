/*
 * Opens the system settings screen with the "android.settings.SETTINGS" action, then cancels the
 * capture activity's error dialog; the activity itself stays open underneath.
 */
package com.calvotix.customer.activity;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {

    OpenSettingsListener(MipcaActivityCaptureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        Intent openSettingIntent = new Intent("android.settings.SETTINGS");
        activity.startActivity(openSettingIntent);
           activity.errorDialog.cancel();
    }

    final MipcaActivityCaptureActivity activity;
}
