/*
 * Decodes each image address on a background thread, adds a view per bitmap to the photo screen,
 * then sends message 1 to its handler.
 */
package com.calvotix.customer.activity;

import android.graphics.Bitmap;

import java.io.IOException;

class GoodsPhotoLoader implements Runnable {
    final GoodsPhotoActivity owner;
    int index;

    GoodsPhotoLoader(GoodsPhotoActivity activity) {
        this.owner = activity;
        this.index = 0;
    }

    @Override
    public void run() {
        // With a null or empty address array no message is sent, so the handler never builds the
        // pager.
        if(this.owner.imageAddrs != null && this.owner.imageAddrs.length != 0) {
            while(this.index < this.owner.imageAddrs.length) {
                try {
                    // index advances before decoding, so an image that throws is skipped and the
                    // loop moves on.
                    Bitmap bitmap = this.owner.decodeSampledBitmap(this.owner.imageAddrs[this.index++]);
                    this.owner.addPhotoView(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            this.owner.handler.sendEmptyMessage(1);
        }
    }
}
