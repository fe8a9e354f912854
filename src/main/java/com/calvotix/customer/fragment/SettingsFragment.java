/*
 * Loads the stored phone number into the edit box when the view is created, and again whenever
 * loadPhone is called, for example by MainActivity.resetToMain. The verify button stores a
 * non-empty typed number and opens verification. The proposal entry opens the suggestion screen.
 * Reset asks in a dialog whose confirm and cancel buttons go to SettingsResetListener and
 * SettingsCancelListener.
 */
package com.calvotix.customer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.activity.AppproposalActivity;
import com.calvotix.customer.activity.VertifyActivity;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.view.MessagePopup;

/**
 * Settings tab: the user's phone number (stored for the report form and its verification), the
 * suggestion screen and the reset of all stored data.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    DatabaseHelper historyDao;
    Activity activity;
    /**
     * Set in onCreateView, so loadPhone only works once the view exists.
     */
    private EditText phoneEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        historyDao = DatabaseHelper.getInstance(activity);
        View view = inflater.inflate(R.layout.settings_layout, container, false);
        phoneEdit = (EditText) view.findViewById(R.id.settings_phone_edit);
        // The box is filled before the listeners are attached, and the stored value comes from
        // UserPrefs.
        loadPhone();
        view.findViewById(R.id.settings_verify_btn).setOnClickListener(this);
        view.findViewById(R.id.settings_proposal).setOnClickListener(this);
        view.findViewById(R.id.settings_reset).setOnClickListener(this);
        return view;
    }

    /**
     * Shows the stored phone number (empty after a reset).
     */
    public void loadPhone() {
        phoneEdit.setText(UserPrefs.getUserPhone(activity));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_verify_btn:
                // The typed number is kept, then verified on the next screen.
                String phone = phoneEdit.getText().toString().trim();
                if (phone.length() == 0) {
                    MessagePopup msgBox = new MessagePopup(activity, getString(R.string.report_unserphone_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                } else {
                    // The number is saved before verification starts, so it stays stored even if
                    // verification is left unfinished.
                    UserPrefs.setUserPhone(activity, phone);
                    startActivity(new Intent(activity, VertifyActivity.class));
                }
                break;
            case R.id.settings_proposal:
                startActivity(new Intent(activity, AppproposalActivity.class));
                break;
            case R.id.settings_reset:
                // The dialog reuses the result layout with only its text changed; the dialog is
                // handed to both listeners so either button can close it.
                Dialog dialog = new Dialog(activity, R.style.CustomDialog);
                dialog.setContentView(R.layout.dialog_show_result);
                ((TextView) dialog.findViewById(R.id.dialog_text)).setText(R.string.setting_reset_confirm);
                dialog.findViewById(R.id.dialog_button_confirm).setOnClickListener(new SettingsResetListener(this, dialog));
                dialog.findViewById(R.id.dialog_button_cancel).setOnClickListener(new SettingsCancelListener(this, dialog));
                dialog.show();
                break;
        }
    }
}
