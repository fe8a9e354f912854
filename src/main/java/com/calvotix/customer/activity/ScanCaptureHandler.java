package com.calvotix.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mining.app.zxing.camera.CameraManager;

/**
 * Handles the scan query outcome. successCode opens the result screen with the record; failureCode
 * opens it in error mode with the error code.
 */
class ScanCaptureHandler extends Handler {
    final MipcaActivityCaptureActivity owner;

    ScanCaptureHandler(MipcaActivityCaptureActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case MipcaActivityCaptureActivity.successCode:
                // Query succeeded: stop scanning and show the result
                if(this.owner.captureHandler != null) {
                    this.owner.captureHandler.quit();
                    this.owner.captureHandler = null;
                }

                CameraManager.get().closeDriver();
                if(this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }

                Intent intent = new Intent(this.owner, ScanResultActivity.class);
                Bundle bundle = new Bundle();
                // ScanResultActivity tells the cases apart by "flag". "complete" comes with the
                // record under "result", and "error" comes with "errorCode".
                bundle.putSerializable("result", this.owner.queryRecord);
                bundle.putString("flag", "complete");
                intent.putExtras(bundle);
                this.owner.startActivity(intent);
                // Finishing removes the scanner from the back stack, so back does not return to
                // it.
                this.owner.finish();
                break;
            case MipcaActivityCaptureActivity.failureCode:
                // Query failed: stop scanning and show the error code
                Log.i("mahu", "CAPTERFAIL");
                // The obj string is not used; the error code passed on comes from the activity.
                if(this.owner.captureHandler != null) {
                    this.owner.captureHandler.quit();
                    this.owner.captureHandler = null;
                }

                CameraManager.get().closeDriver();
                if(this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }

                Intent errorIntent = new Intent(this.owner, ScanResultActivity.class);
                Bundle errorBundle = new Bundle();
                errorBundle.putString("flag", "error");
                errorBundle.putInt("errorCode", this.owner.errorCode);
                errorIntent.putExtras(errorBundle);
                this.owner.startActivity(errorIntent);
                this.owner.finish();
            default:
        }
    }
}
