/*
 * Negative button of the update dialog; it only dismisses the dialog, so no download starts.
 */
package com.calvotix.customer.utils;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener{

    final AppUpdater owner;

    UpdateLaterListener(AppUpdater owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
