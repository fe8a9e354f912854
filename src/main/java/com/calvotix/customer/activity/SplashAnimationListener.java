/*
 * Decides where to go once the splash animation ends. A stored start flag sends the user to the
 * main screen; otherwise the flag is saved and the guide pages open. The splash activity finishes
 * in both cases and a fade transition is applied.
 */
package com.calvotix.customer.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.UserPrefs;

class SplashAnimationListener implements Animation.AnimationListener {
    final StartActivity owner;

    SplashAnimationListener(StartActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is read when the animation ends, not when it starts.
        this.owner.finished = UserPrefs.getStartFlag(this.owner.context);
        Intent intent;
        if (this.owner.finished) {
            intent = new Intent(this.owner, MainActivity.class);
            this.owner.startActivity(intent);
            this.owner.finish();
        } else {
            // First launch: remember it and show the guide pages
            UserPrefs.setStartFlag(this.owner.context, true);
            intent = new Intent(this.owner, StartViewPagerActivity.class);
            this.owner.startActivity(intent);
            this.owner.finish();
        }

        // The fade pair applies to the activity started just above and is set after finish().
        this.owner.overridePendingTransition(R.anim.alpha_in_anim, R.anim.alpha_out_anim);
    }
}
