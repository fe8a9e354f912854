/*
 * Dispatches clicks on the report screen by view id. Several branches toggle the reason picker,
 * the area popup and the keyboard. The SMS-verify and submit branches validate the form, and each
 * failure shows a centered MessagePopup and sends nothing. Otherwise both branches build the same
 * CUSTOMER_REPORT ShareRequestInfo for the commodity code and start a QueryUrlThread. The two
 * requests differ only in the reportType set on the activity just before: 100 for SMS and 101 for
 * submit.
 */
package com.calvotix.customer.activity;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;

import com.calvotix.customer.R;
import com.calvotix.customer.view.MessagePopup;
import com.calvotix.customer.view.ReportPopupView;

import org.LORDEVEX.models.message.ShareRequestInfo;
import org.LORDEVEX.models.message.ShareServerType;

class ReportClickListener implements View.OnClickListener {

    ReportClickListener(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        Resources resources = activity.getBaseContext().getResources();
        switch (v.getId()) {
            case R.id.id_right:
                // Confirming the area closes the popup and writes the province, city and area
                // names joined with no separator. It then switches the field to the input text
                // color.
                activity.areaPopup.dismiss();
                activity.areaText.setText(activity.provinceName + activity.cityName + activity.areaName);
                activity.areaText.setTextColor(activity.getResources().getColor(R.color.text_input_color));
                break;
            case R.id.reason_layout:
                activity.radioGroup.setVisibility(View.VISIBLE);
                activity.closeKeyboard(activity.reasonLayout);
                break;
            case R.id.report_area:
                activity.closeKeyboard(activity.areaText);
                // A new ReportPopupView is built on every click and stored in areaPopup, where the
                // id_right branch later dismisses it. It receives activity.clickListener and is
                // anchored at the bottom center of the scroll view.
                activity.areaPopup = new ReportPopupView(activity, activity.areaPopupView,
                        activity.clickListener);
                activity.areaPopup.showAtLocation((View) activity.findViewById(R.id.scrollview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.report_phone:
                // Clicking the phone field collapses the reason radio group and the free-text
                // reason field.
                activity.radioGroup.setVisibility(View.GONE);
                activity.reasonInput.setVisibility(View.GONE);
                break;
            case R.id.report_sms_vertify:

                // A verification code can only be requested once the phone field holds non-blank
                // text.
                if(activity.phoneInput.getText() == null || activity.phoneInput.getText().toString().trim().equals("")) {
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_unserphone_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else {
                    // Looks for earlier reports whose foreign_key is the goods name concatenated
                    // with the commodity code and whose reportor_phone is the trimmed phone. Any
                    // match means this phone already reported this item, so no SMS request is
                    // sent.
                    Cursor reportCursor = activity.database.queryReportCursor("foreign_key =? and reportor_phone =?",
                            new String[]{activity.goodsName + activity.commodityCode, activity.phoneInput.getText().toString().trim()},
                            "reportor_name");
                    if (reportCursor.moveToNext()) {
                        MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_has_reported));
                        msgBox.setPosition(Gravity.CENTER, 0, 0);
                        msgBox.showPopup();
                    }else {
                        activity.reportType = 100;
                        ShareRequestInfo srInfo = new ShareRequestInfo();
                        srInfo.setCode(activity.commodityCode);
                        srInfo.setRequestServerType(ShareServerType.CUSTOMER_REPORT);
                        srInfo.setSystemId(0);

                        ReportActivity.QueryUrlThread requestThread = activity.new QueryUrlThread(activity.commodityCode, srInfo);
                        requestThread.start();

                    // The SMS countdown starts as soon as the request thread is launched, not when
                    // the server replies.
                    activity.smsTimer.start();
                    }
                    // The cursor is closed on both outcomes of the duplicate check.
                    reportCursor.close();
                }
                break;
            case R.id.top_view_back:
                // Back clears the cached report images before finishing, so they are not carried
                // into a later report.
                activity.clearImageCache();
                activity.finish();
                break;
            case R.id.top_photo_upload:


                // Fields are checked in a fixed order and only the first failure is reported:
                // seller name, address, reason chosen, other-reason text, phone, then verification
                // code.
                if((activity.nameInput.getText() == null || activity.nameInput.getText().toString().trim().equals(""))){
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_sellername_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else if(activity.addressInput.getText() == null || activity.addressInput.getText().toString().trim().equals("")){
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_unseraddress_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else if(activity.reasonText.getText().equals(activity.getResources().getString(R.string.report_reasontx))){
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_reason_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else if(activity.reasonText.getText().equals(activity.getResources().getString(R.string.report_ridio4)) && (activity.reasonInput.getText() == null || activity.reasonInput.getText().toString().trim().equals(""))){
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_otherreason_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else if(activity.phoneInput.getText() == null || activity.phoneInput.getText().toString().trim().equals("")){
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_unserphone_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else if(activity.codeInput.getText() == null || activity.codeInput.getText().toString().trim().equals("")){
                    MessagePopup msgBox = new MessagePopup(activity.context,resources.getString(R.string.report_verifycode_not_empty));
                    msgBox.setPosition(Gravity.CENTER, 0, 0);
                    msgBox.showPopup();
                }else {
                    // A new progress dialog is created on every submit. ReportHandler dismisses
                    // activity.progressDialog when MSG_SUCCESS or MSG_ERROR arrives.
                    activity.progressDialog = activity.createProgressDialog(activity.context, "上传举报信息");
                    if (!activity.progressDialog.isShowing()) {
                        activity.progressDialog.show();
                    }
                    activity.reportType = 101;
                    ShareRequestInfo srInfo = new ShareRequestInfo();
                    srInfo.setCode(activity.commodityCode);
                    srInfo.setRequestServerType(ShareServerType.CUSTOMER_REPORT);
                    srInfo.setSystemId(0);

                    ReportActivity.QueryUrlThread requestThread = activity.new QueryUrlThread(activity.commodityCode, srInfo);
                    requestThread.start();
                }
                break;
        }

    }

    final ReportActivity activity;
}
