/*
 * Calls Looper.prepare on the running thread and then builds the area picker there. Looper.prepare
 * throws if the thread already has a Looper, so this must run on a fresh worker thread.
 */
package com.calvotix.customer.activity;

import android.os.Looper;

class ReportInitRunnable implements Runnable {

    ReportInitRunnable(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        Looper.prepare();
        activity.initAreaPicker();
    }

    final ReportActivity activity;
}
