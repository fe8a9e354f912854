/*
 * Starts TestPicActivity from the report activity that owns the picker popup, then dismisses the
 * popup so it does not stay open behind the new screen.
 */
package com.calvotix.customer.activity;

import android.content.Intent;
import android.view.View;

class PickerAlbumListener implements android.view.View.OnClickListener {

    PickerAlbumListener(ReportActivity.PhotoPopupWindow dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(dialog.activity, TestPicActivity.class);
        dialog.activity.startActivity(intent);
        dialog.dismiss();
    }

    final ReportActivity.PhotoPopupWindow dialog;
}
