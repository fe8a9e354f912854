/*
 * Applies the chosen report reason to the form. Each of the four radio ids stores a reason string,
 * shows it in reasonText and hides or shows reasonInput. Three of them also prefill or lock the
 * seller name, area and address and set reasonCode. Any other id only recolors the label.
 */
package com.calvotix.customer.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.calvotix.customer.R;

class ReportRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    ReportRadioListener(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Reason 1 leaves the name, area, address, anonymous and reasonCode exactly as an earlier
        // choice set them.
        if(checkedId == R.id.radiolist1) {
            activity.reason = activity.getResources().getString(R.string.report_ridio1);
            activity.reasonInput.setVisibility(View.GONE);
            activity.reasonText.setText(activity.reason);
        } else if(checkedId == R.id.radiolist2){
            activity.reason = activity.getResources().getString(R.string.report_ridio2);
            activity.reasonInput.setVisibility(View.GONE);
            activity.reasonText.setText(activity.reason);
            // Reason 2 fills the seller name and address from the dealer data and the area through
            // applyIntentArea. It locks all three fields, sets anonymous and sets reasonCode to 1.
            activity.nameInput.setText(activity.dealerName);
            activity.nameInput.setEnabled(false);
            activity.anonymous = true;
            activity.applyIntentArea();
            activity.areaText.setEnabled(false);
            activity.addressInput.setText(activity.dealerAddress);
            activity.addressInput.setEnabled(false);
            activity.reasonCode = 1;
        } else if(checkedId == R.id.radiolist3){
            activity.reason = activity.getResources().getString(R.string.report_ridio3);
            activity.reasonInput.setVisibility(View.GONE);
            activity.reasonText.setText(activity.reason);
            // Reason 3 restores the area through applyCachedArea and clears and unlocks the name
            // and address; reasonCode becomes 2 and anonymous is left as it was.
            activity.applyCachedArea();
            activity.nameInput.setText("");
            activity.nameInput.setEnabled(true);
            activity.areaText.setEnabled(true);
            activity.addressInput.setText("");
            activity.addressInput.setEnabled(true);
            activity.reasonCode = 2;
        } else if(checkedId == R.id.radiolist4){
            // Reason 4 shows reasonInput for free text, prefills the seller name from the dealer
            // and clears the address. All fields stay editable and reasonCode becomes 3.
            activity.reasonInput.setVisibility(View.VISIBLE);
            activity.reason = activity.getResources().getString(R.string.report_ridio4);
            activity.reasonText.setText(activity.reason);
            activity.nameInput.setText(activity.dealerName);
            activity.applyIntentArea();
            activity.addressInput.setText("");
            activity.nameInput.setEnabled(true);
            activity.areaText.setEnabled(true);
            activity.addressInput.setEnabled(true);
            activity.reasonCode = 3;
        }
        activity.reasonText.setTextColor(activity.getResources().getColor(R.color.text_input_color));
    }

    final ReportActivity activity;
}
