/*
 * Click handler for the settings reset confirmation. It clears every table through the fragment's
 * DAO, blanks the stored user name and phone, shows a centred completion popup, returns the main
 * activity to its start state, and then cancels the dialog.
 */
package com.calvotix.customer.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.calvotix.customer.R;
import com.calvotix.customer.activity.MainActivity;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.view.MessagePopup;

class SettingsResetListener implements View.OnClickListener {
    final SettingsFragment fragment;
    private final Dialog dialog;

    SettingsResetListener(SettingsFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.fragment.historyDao.clearAllTables();
        UserPrefs.setUserName(this.fragment.activity, "");
        UserPrefs.setUserPhone(this.fragment.activity, "");
        MessagePopup tips = new MessagePopup(this.fragment.activity, fragment.getString(R.string.setting_init_complete));
        tips.setPosition(Gravity.CENTER, 0, 0);
        tips.showPopup();
        ((MainActivity) this.fragment.activity).resetToMain();
        dialog.cancel();
    }
}
