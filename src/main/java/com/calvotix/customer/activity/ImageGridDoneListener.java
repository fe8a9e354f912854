/*
 * Copies the grid's selected image paths into the shared BitmapUtils.paths list, up to five in
 * total, and closes the grid.
 */
package com.calvotix.customer.activity;

import android.view.View;

import com.calvotix.customer.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

class ImageGridDoneListener implements View.OnClickListener {
    final ImageGridActivity owner;

    ImageGridDoneListener(ImageGridActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<String>();
        Iterator<String> iterator = this.owner.gridAdapter.selectedPaths.values().iterator();

        while(iterator.hasNext()) {
            String imagePath = iterator.next();
            list.add(imagePath);
        }

        // Add the selected paths, at most 5 in total
        for(int i = 0; i < list.size(); ++i) {
            // With 3 paths already held and 4 selected, the first 2 in the map's iteration order
            // are added and the rest are skipped.
            if(BitmapUtils.paths.size() < 5) {
                BitmapUtils.paths.add(list.get(i));
            }
        }

        // The screen closes whether or not any path was added.
        this.owner.finish();
    }
}
