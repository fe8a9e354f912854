/*
 * Shows one full-screen page per chosen bitmap and starts at the index from the intent. Its
 * listeners change the shared BitmapUtils state and this screen's lists. File names are queued as
 * photos are deleted, and those cache files are removed only when the screen is destroyed.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the report's chosen photos, opening at the "ID" extra. Delete removes the shown
 * photo from BitmapUtils (paths is that shared list itself, thumbnails a copy of its bitmaps).
 */
public class PhotoActivity extends Activity 
{
	List<View> imageList;
	List<String> paths;
	List<Bitmap> thumbnails;
	/**
	 * Cache file names (no folder, no extension) of the deleted photos; removed in onDestroy.
	 */
	List<String> deletedNames;
	int currentIndex;
	/**
	 * Photos already decoded, kept in step with BitmapUtils.counter.
	 */
	int totalCount;
	ViewPager pageContainer;
	PhotoPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// This is the shared list itself, not a copy, so removals made here are seen by the report
		// screen.
		paths = BitmapUtils.paths;
		// A copy, so removing a page here does not change the list held in BitmapUtils until that
		// list is updated itself.
		thumbnails = new ArrayList<Bitmap>(BitmapUtils.bitmaps);
		deletedNames = new ArrayList<String>();
		totalCount = BitmapUtils.counter;
		imageList = new ArrayList<View>();
		// Pages follow the order of the thumbnails, so page i shows thumbnails.get(i).
		for (Bitmap bitmap : thumbnails) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setImageBitmap(bitmap);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageList.add(imageView);
		}

		findViewById(R.id.photo_back).setOnClickListener(new PhotoBackListener(this));
		findViewById(R.id.photo_delete).setOnClickListener(new PhotoDeleteListener(this));

		pageContainer = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PhotoPagerAdapter(imageList);
		pageContainer.setAdapter(pagerAdapter);
		pageContainer.setOnPageChangeListener(new PhotoPageChangeListener(this));
		// Without an "ID" extra the pager opens on the first photo.
		currentIndex = getIntent().getIntExtra("ID", 0);
		pageContainer.setCurrentItem(currentIndex);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Cache files are deleted only once the screen is gone, after no page can still show them.
		for (String name : deletedNames) {
			CacheUtils.deleteFile(name);
		}
	}

	/**
	 * One page per view in the list; POSITION_NONE rebuilds every page after a delete.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		private List<View> pageViews;

		PhotoPagerAdapter(List<View> views) {
			pageViews = views;
		}

		/**
		 * After swapping the list, call notifyDataSetChanged; because getItemPosition returns
		 * POSITION_NONE, every page is then rebuilt.
		 */
		public void setImageList(List<View> views) {
			pageViews = views;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is treated as stale, so after any change the pager removes and re-adds
			// all pages. This keeps the indices right after a middle page is removed.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			// The page object is the view itself, which is why isViewFromObject compares
			// identities.
			container.addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
