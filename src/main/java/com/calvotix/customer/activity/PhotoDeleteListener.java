/*
 * Removes the photo the viewer currently shows, from both the viewer's lists and the shared
 * BitmapUtils lists.
 */
package com.calvotix.customer.activity;

import android.view.View;

import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.CacheUtils;

class PhotoDeleteListener implements View.OnClickListener {

    PhotoDeleteListener(PhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {

        // Deleting the only remaining photo clears every shared list, resets counter to 0 and
        // clears the cache, then closes the viewer instead of leaving an empty pager.
        if(activity.imageList.size() == 1){


            BitmapUtils.bitmaps.clear();
            BitmapUtils.paths.clear();
            BitmapUtils.counter = 0;

            CacheUtils.clearCache();
            activity.finish();

        }else{

            // This takes the file name without its directory or extension, e.g.
            // "/sdcard/a/img01.jpg" gives "img01". It must be read before paths.remove below
            // shifts the list at currentIndex.
            String deletedName = activity.paths.get(activity.currentIndex).substring(activity.paths.get(activity.currentIndex).lastIndexOf("/")+1, activity.paths.get(activity.currentIndex).lastIndexOf("."));


            activity.thumbnails.remove(activity.currentIndex);


            BitmapUtils.bitmaps.remove(activity.currentIndex);
            activity.paths.remove(activity.currentIndex);
            activity.deletedNames.add(deletedName);




            activity.totalCount--;
            // counter is set to the reduced count, so it again equals the number of photos still
            // held after the removal.
            BitmapUtils.counter = activity.totalCount;
            activity.pageContainer.removeAllViews();
            activity.imageList.remove(activity.currentIndex);

            activity.pagerAdapter.setImageList(activity.imageList);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }

    final PhotoActivity activity;
}
