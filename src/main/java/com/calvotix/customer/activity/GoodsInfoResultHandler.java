/*
 * Applies results of background report requests to the goods info screen on the handler's thread.
 * Query messages carry the handling result, as a "content/time" string or an error, and decide
 * whether the handling block, the assessment block and the feedback buttons show; a successful
 * query is also saved through reportStore, keyed by goodsKey and customerPhone. Treat messages
 * close the progress dialog opened on submit and, on success, build and store the assessment.
 * satisfyPressed and feedbackText, set before the request, choose which text is shown and saved.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.DateUtils;

class GoodsInfoResultHandler extends Handler {
    final GoodsInfoActivity owner;

    GoodsInfoResultHandler(GoodsInfoActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        String assessT;
        String assessResult;
        switch(message.what) {
            case GoodsInfoActivity.MSG_QUERY_FAILED:
                // Loading the handling result failed: fall back to the stored values
                Log.i("mahu", "RESULTEEOR");
                // The error string is only logged; the views are filled from the fields already
                // held by the activity.
                String error = (String)message.obj;
                Log.i("mahu", "error == " + error);
                // The handling block shows only when stored content is non-empty. The feedback
                // buttons show only while no assessment is stored.
                if(this.owner.handleContent != null && !this.owner.handleContent.equals("")) {
                    this.owner.handleLayout.setVisibility(View.VISIBLE);
                    this.owner.handleContentText.setText(this.owner.handleContent);
                    this.owner.handleTimeText.setText(this.owner.handleTime);
                    if(this.owner.assessContent != null && !this.owner.assessContent.equals("")) {
                        // A stored assessment is shown in place of the feedback buttons, so the
                        // user cannot answer twice.
                        this.owner.assessLayout.setVisibility(View.VISIBLE);
                        this.owner.assessText.setText(this.owner.assessContent);
                        this.owner.assessTimeText.setText(this.owner.assessTime);
                        this.owner.handleBtnLayout.setVisibility(View.GONE);
                    } else {
                        this.owner.assessLayout.setVisibility(View.GONE);
                        this.owner.handleBtnLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.owner.handleLayout.setVisibility(View.GONE);
                }
                break;
            case GoodsInfoActivity.MSG_QUERY_OK:
                // Result arrives as "content/time"
                Log.i("mahu", "RESULTOK");
                String content = (String)message.obj;
                Log.i("mahu", "content == " + content);
                // For "Replaced item/10:05" parts[0] is "Replaced item" and parts[1] is "10:05";
                // any further part after another slash is dropped.
                String[] parts = content.split("/");
                String handleContent = parts[0];
                String handleTime = parts[1];
                Log.i("mahu", "handleContent == " + handleContent);
                Log.i("mahu", "handleT == " + handleTime);
                if(handleContent != null) {
                    // The result is saved before the empty check, so an empty handling text still
                    // overwrites the stored one.
                    this.owner.reportStore.updateReportHandleContent(handleContent, handleTime, this.owner.goodsKey, this.owner.customerPhone);
                    if(handleContent.equals("")) {
                        // An empty result leaves every view as it was.
                        return;
                    }

                    // The same handling as the stored one keeps the stored assessment.
                    if(handleContent.equals(this.owner.handleContent)) {
                        this.owner.handleLayout.setVisibility(View.VISIBLE);
                        this.owner.handleContentText.setText(handleContent);
                        this.owner.handleTimeText.setText(handleTime);
                        if(this.owner.assessContent != null && !this.owner.assessContent.equals("")) {
                            this.owner.assessLayout.setVisibility(View.VISIBLE);
                            this.owner.assessText.setText(this.owner.assessContent);
                            this.owner.assessTimeText.setText(this.owner.assessTime);
                            this.owner.handleBtnLayout.setVisibility(View.GONE);
                        } else {
                            this.owner.assessLayout.setVisibility(View.GONE);
                            this.owner.handleBtnLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A handling text that differs from the stored one hides the assessment
                        // and shows the feedback buttons, even when an assessment is stored.
                        this.owner.handleLayout.setVisibility(View.VISIBLE);
                        this.owner.handleContentText.setText(handleContent);
                        this.owner.handleTimeText.setText(handleTime);
                        this.owner.assessLayout.setVisibility(View.GONE);
                        this.owner.handleBtnLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.owner.handleLayout.setVisibility(View.GONE);
                }
                break;
            case GoodsInfoActivity.MSG_TREAT_FAILED:
                Log.i("mahu", "TREATEEOR");
                String treatError = (String)message.obj;
                Log.i("mahu", "treaterror == " + treatError);
                // The toast appears only if the progress dialog was still showing.
                if(this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                    Toast.makeText(this.owner.context, treatError, Toast.LENGTH_SHORT).show();
                }

                return;
            case GoodsInfoActivity.MSG_TREAT_OK:
                // Feedback was accepted: show and store the assessment
                Log.i("mahu", "TREATOK");
                // Only the toast depends on the dialog still showing; the views and the store are
                // updated either way.
                if(this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                    if(this.owner.satisfyPressed) {
                        Toast.makeText(this.owner.context, this.owner.getResources().getString(R.string.report_ok_tips1), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.owner.context, this.owner.getResources().getString(R.string.report_ok_tips), Toast.LENGTH_SHORT).show();
                    }
                }

                this.owner.handleBtnLayout.setVisibility(View.GONE);
                long currentTimeMillis = System.currentTimeMillis();
                // Date and time of the moment the success arrives are joined by a space, each
                // formatted by DateUtils.
                assessT = DateUtils.formatDate(currentTimeMillis) + " " + DateUtils.formatTime(currentTimeMillis);
                Log.i("mahu", "assessT == " + assessT);
                // The satisfied text is the default; only the dissatisfied branch replaces it.
                assessResult = "您已满意";
                // A satisfied reply is saved with code 1 and fixed text. A dissatisfied one is
                // saved with code 0 and text built from feedbackText, which
                // ReportSubmitClickListener sets.
                if(this.owner.satisfyPressed) {
                    this.owner.reportStore.updateReportHandleResult(1, "您已满意", assessT, this.owner.goodsKey, this.owner.customerPhone);
                } else {
                    assessResult = "您不满意，因为您觉得" + this.owner.feedbackText + "，我们正在为您处理";
                    this.owner.handleContentText.setText(this.owner.handleContentText.getText().toString());
                    this.owner.handleTimeText.setText(this.owner.handleTimeText.getText().toString());
                    // The dissatisfied reply is stored with the same text and time that the
                    // assessment view shows below.
                    this.owner.reportStore.updateReportHandleResult(0, assessResult, assessT, this.owner.goodsKey, this.owner.customerPhone);
                }

                // The assessment block shows after storing, so the screen matches what was just
                // saved.
                this.owner.assessLayout.setVisibility(View.VISIBLE);
                this.owner.assessText.setText(assessResult);
                this.owner.assessTimeText.setText(assessT);
            default:
        }
    }
}
