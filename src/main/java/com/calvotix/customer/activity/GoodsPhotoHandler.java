/*
 * Builds the photo pager once the loader reports, with what 1, that all photos are decoded, and
 * opens it at the chosen photo.
 */
package com.calvotix.customer.activity;

import android.os.Handler;
import android.os.Message;

class GoodsPhotoHandler extends Handler {
    final GoodsPhotoActivity owner;

    GoodsPhotoHandler(GoodsPhotoActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                // All photos are loaded: show the pager
                if(this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }

                // The adapter is created only now, after the loader has added every page view.
                this.owner.photoPagerAdapter = this.owner.new PhotoPagerAdapter(this.owner.pageViews);
                this.owner.viewPager.setAdapter(this.owner.photoPagerAdapter);
                // photoId picks the page shown first.
                this.owner.viewPager.setCurrentItem(this.owner.photoId);
            default:
        }
    }
}
