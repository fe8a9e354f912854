/*
 * Runs off the UI thread to reload the goods photos. It recycles the bitmaps the activity already
 * holds, decodes a scaled bitmap for each photo URL whose file exists, hands the list to the photo
 * adapter, then signals displayHandler so the screen can refresh.
 */
package com.calvotix.customer.activity;

import android.graphics.Bitmap;

import com.calvotix.customer.utils.BitmapUtils;

import java.io.File;
import java.io.IOException;

class GoodsBitmapLoader implements Runnable {
    final GoodsInfoActivity owner;
    int index;

    GoodsBitmapLoader(GoodsInfoActivity activity) {
        this.owner = activity;
        this.index = 0;
    }

    @Override
    public void run() {
        // Release previously loaded bitmaps
        for(int i = 0; i < this.owner.photoBitmaps.size(); ++i) {
            Bitmap bitmap = this.owner.photoBitmaps.get(i);
            if(!bitmap.isRecycled()) {
                bitmap.recycle();
                // Stepping i back after a removal keeps the element that shifts into slot i from
                // being skipped.
                this.owner.photoBitmaps.remove(i--);
            }
        }

        this.owner.photoBitmaps.clear();

        // index is a field that is not reset, so a later run of the same object continues from
        // where the last one stopped.
        while(this.index < this.owner.photoCount) {
            try {
                String path = this.owner.photoUrls[this.index++];
                File file = new File(path);
                // Paths with no file on disk add no bitmap, so photoBitmaps can end shorter than
                // photoUrls.
                if(file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFileScaled(path);
                    this.owner.photoBitmaps.add(bitmap);
                }

                System.out.println(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.owner.photoAdapter.setBitmaps(this.owner.photoBitmaps);
        // The message is sent only after the adapter holds the new list, so the receiver sees the
        // complete set.
        this.owner.displayHandler.sendEmptyMessage(1);
    }
}
