/*
 * Click handler that cancels the dialog it holds and leaves settings unchanged; cancelling also
 * runs any cancel listener set on that dialog.
 */
package com.calvotix.customer.fragment;

import android.app.Dialog;
import android.view.View;

class SettingsCancelListener implements View.OnClickListener {
    final SettingsFragment fragment;
    private final Dialog dialog;

    SettingsCancelListener(SettingsFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
