/*
 * Handles clicks on the phone verification screen. Resend cancels any running countdown, starts a
 * new one and sends a request with opType 1; next checks the code is not empty, sends it with
 * opType 2 and shows a progress dialog; back finishes. Requests run on VerifyRequestThread, and
 * each is built with systemId 2 and the owner's phone number.
 */
package com.calvotix.customer.activity;

import android.view.View;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.ProgressDialogFactory;

import org.LORDEVEX.models.dao.UserInfo;
import org.LORDEVEX.models.message.ShareRegistReqInfo;

class VertifyClickListener implements View.OnClickListener {
    final VertifyActivity owner;

    VertifyClickListener(VertifyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        UserInfo userInfo;
        switch(view.getId()) {
            case R.id.re_vertify:
                // Restart the countdown and request a new code
                this.owner.verifyRequested = false;
                if(this.owner.smsTimer != null) {
                    this.owner.smsTimer.cancel();
                }
                // The old timer, if any, is cancelled before it is replaced, so two countdowns never
                // run at once. 120000 ms with 1000 ms ticks gives a 120-second wait counted each
                // second.
                this.owner.smsTimer = this.owner.new SmsCountDownTimer(120000L, 1000L);
                this.owner.smsTimer.start();
                ShareRegistReqInfo shareRegistReqInfo = new ShareRegistReqInfo();
                shareRegistReqInfo.setOpType(1);
                shareRegistReqInfo.setSystemId(2);
                userInfo = new UserInfo();
                userInfo.setTeleNumber(this.owner.phone);
                shareRegistReqInfo.setUserInfo(userInfo);
                (this.owner.new VerifyRequestThread(shareRegistReqInfo)).start();
                break;
            case R.id.top_view_back:
                this.owner.finish();
                break;
            case R.id.register_next:
                // Submit the entered code for verification
                this.owner.verifyRequested = true;
                // When the check fails, only verifyRequested has changed; no request or dialog
                // starts.
                if(this.owner.checkCodeNotEmpty()) {
                    ShareRegistReqInfo verifyInfo = new ShareRegistReqInfo();
                    verifyInfo.setOpType(2);
                    verifyInfo.setSystemId(2);
                    userInfo = new UserInfo();
                    userInfo.setTeleNumber(this.owner.phone);
                    verifyInfo.setUserInfo(userInfo);
                    // The typed code is trimmed, so surrounding spaces are not sent.
                    verifyInfo.setVerityCode(this.owner.codeEdit.getText().toString().trim());
                    (this.owner.new VerifyRequestThread(verifyInfo)).start();
                    // The dialog is created after the thread starts; VertifyHandler dismisses it
                    // on both outcomes.
                    this.owner.progressDialog = ProgressDialogFactory.createProgressDialog(this.owner.context, "正在验证");
                    if(!this.owner.progressDialog.isShowing()) {
                        this.owner.progressDialog.show();
                    }
                }
        }

    }
}
