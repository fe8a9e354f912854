/*
 * Rewinds a MediaPlayer to position zero once playback completes, so the scan screen's sound is
 * ready to play again from its start.
 */
package com.calvotix.customer.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCaptureActivity owner;

    BeepCompletionListener(MipcaActivityCaptureActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
