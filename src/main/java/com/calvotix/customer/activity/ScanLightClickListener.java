/*
 * Turns the camera flash on or off through the shared CameraManager instance and updates the light
 * button's background, text colour and label to match. The owner's lightOn flag is the only record
 * of the flash state here, so each press flips it after the camera call.
 */
package com.calvotix.customer.activity;

import android.view.View;
import android.widget.Button;

import com.calvotix.customer.R;
import com.mining.app.zxing.camera.CameraManager;

/**
 * Toggles the flash. When lightOn is false the light turns on and it becomes true.
 */
class ScanLightClickListener implements View.OnClickListener {
    final MipcaActivityCaptureActivity owner;
    private final Button lightButton;

    ScanLightClickListener(MipcaActivityCaptureActivity activity, Button lightButton) {
        this.owner = activity;
        this.lightButton = lightButton;
    }

    @Override
    public void onClick(View v) {
        // Toggle the flash light and update the button
        if(!this.owner.lightOn) {
            this.lightButton.setBackgroundResource(R.drawable.light_selected);
            this.lightButton.setTextColor(this.owner.resources.getColor(R.color.green));
            this.lightButton.setText(this.owner.resources.getString(R.string.scan_light_close));
            CameraManager.get().turnLightOn();
            this.owner.lightOn = true;
        } else {
            // Turning off restores the normal drawable, white text and the plain light label.
            this.lightButton.setBackgroundResource(R.drawable.light_nomal);
            this.lightButton.setTextColor(this.owner.resources.getColor(R.color.white));
            this.lightButton.setText(this.owner.resources.getString(R.string.scan_light));
            CameraManager.get().turnLightOff();
            this.owner.lightOn = false;
        }

    }
}
