/*
 * Holds its own list of bitmaps, replaced as a whole by setBitmaps. Each cell is an ImageView that
 * is reused when the grid recycles it.
 */
package com.calvotix.customer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a report's photos, one cell per bitmap handed to setBitmaps.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the grid shows no cells and getCount returns 0 before the first setBitmaps.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes a copy, so the loader can refill its own list later. Call notifyDataSetChanged on
     * the UI thread afterwards.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = new ArrayList<Bitmap>(bitmaps);
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its layout set, so only its bitmap is replaced.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // AbsListView layout params are the kind a grid expects for its children. Full column
            // width with adjustViewBounds lets the height follow the bitmap's aspect ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
