/*
 * Handles clicks on the image screen: the back button finishes the activity and the original-image
 * button loads imagePath into imageView through imageLoader.
 */
package com.calvotix.customer.activity;

import android.util.Log;
import android.view.View;

import com.calvotix.customer.R;

class ImageClickListener implements View.OnClickListener {
    final ImageActivity owner;

    ImageClickListener(ImageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.top_view_back:
                this.owner.finish();
                break;
            case R.id.result_image_original:
                // Load the original image with a placeholder matching its type
                if(this.owner.imageType != null && !this.owner.imageType.equals("")) {
                    if(this.owner.imageType.equals("goodsImg")) {
                        Log.i("mahu", "imgOriginalPath === " + this.owner.imagePath);
                        // Both types load the same path with the same listener; only the
                        // placeholder drawable passed to createDisplayOptions differs.
                        this.owner.imageLoader.displayImage(this.owner.imagePath, this.owner.imageView, this.owner.createDisplayOptions(R.drawable.goods_imag_default), this.owner.imageListener);
                    } else if(this.owner.imageType.equals("sellerImg")) {
                        Log.i("mahu", "imgOriginalPath === " + this.owner.imagePath);
                        this.owner.imageLoader.displayImage(this.owner.imagePath, this.owner.imageView, this.owner.createDisplayOptions(R.drawable.result_tag3_defaltimg), this.owner.imageListener);
                    }
                }
            // The image case has no break, but default is empty, so the fall-through has no
            // effect.
            default:
        }
    }
}
