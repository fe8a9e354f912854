/*
 * Tracks which page the photo pager shows by copying the selected position into
 * activity.currentIndex. PhotoDeleteListener reads that index to pick the photo to remove. Scroll
 * callbacks do nothing.
 */
package com.calvotix.customer.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        activity.currentIndex = position;

    }

    final PhotoActivity activity;
}
