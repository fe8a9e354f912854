/*
 * Submits a dissatisfied reply typed into the feedback dialog. A non-empty reply is stored on the
 * owner as feedbackText, a progress dialog opens, the input dialog closes and TreatReportThread
 * sends the request built here; an empty reply only shows a popup. GoodsInfoResultHandler later
 * closes the progress dialog and uses feedbackText and satisfyPressed.
 */
package com.calvotix.customer.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.calvotix.customer.R;
import com.calvotix.customer.view.MessagePopup;

import org.LORDEVEX.models.message.SpecialTreatReportReqInfo;

class ReportSubmitClickListener implements View.OnClickListener {
    final GoodsInfoActivity owner;
    private final EditText input;
    private final Dialog dialog;

    ReportSubmitClickListener(GoodsInfoActivity activity, EditText input, Dialog dialog) {
        this.owner = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SpecialTreatReportReqInfo info = new SpecialTreatReportReqInfo();
        info.setReportId(this.owner.reportId);
        info.setSystemType(1);
        info.setTreatedResultCode(1);
        // trim() means a reply of only spaces counts as empty and gets the popup.
        this.owner.feedbackText = this.input.getText().toString().trim();
        if(this.owner.feedbackText != null && !this.owner.feedbackText.equals("")) {
            this.owner.progressDialog = this.owner.createProgressDialog(this.owner.context, "上传反馈信息");
            if(!this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.show();
            }

            // With satisfyPressed false, a successful result is stored with code 0 and the
            // dissatisfied text built from feedbackText.
            this.owner.satisfyPressed = false;
            info.setTreatedResult(this.owner.feedbackText);
            // The input dialog closes before the thread starts, while the progress dialog stays
            // until a treat result arrives.
            this.dialog.cancel();
            (this.owner.new TreatReportThread(info)).start();
        } else {
            MessagePopup msg = new MessagePopup(this.owner, this.owner.getResources().getString(R.string.report_treatedresult_not_empty));
            msg.setPosition(Gravity.CENTER, 0, 0);
            msg.showPopup();
        }
    }
}
