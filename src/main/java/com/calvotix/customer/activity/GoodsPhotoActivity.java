/*
 * Shows report photos as full-screen pages in a ViewPager. onCreate reads the "addrs" string array
 * and an "ID" int, shows a progress dialog and starts GoodsPhotoLoader on a new thread.
 * decodeSampledBitmap and addPhotoView turn a file into a downsampled, black-backed page view, and
 * PhotoPagerAdapter serves a list of such views.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 打开商品图片的视图
 */
public class GoodsPhotoActivity extends Activity {
	
	ViewPager viewPager;
	PhotoPagerAdapter photoPagerAdapter;
	/**
	 * Stays null until the first addPhotoView call creates it.
	 */
	ArrayList<View> pageViews = null;
	String[] imageAddrs;
	ProgressDialog progressDialog;
	Handler handler = new GoodsPhotoHandler(this);
	Runnable loadRunnable = new GoodsPhotoLoader(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_photo_layout);
		TextView titleText = (TextView) findViewById(R.id.top_view_text);
		titleText.setText(getResources().getString(R.string.reportimg_title));
		ImageView backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setOnClickListener(new GoodsPhotoCloseListener(this));
		imageAddrs = getIntent().getStringArrayExtra("addrs");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		progressDialog = createProgressDialog(this, "加载图片");
		progressDialog.show();
		new Thread(loadRunnable).start();
		// Read after the loader thread has already started.
		photoId = getIntent().getIntExtra("ID", 0);
	}

	private ProgressDialog createProgressDialog(Context context, String title) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage("请等待.....");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(true);
		return progressDialog;
	}
	
	int photoId;

	Bitmap decodeSampledBitmap(String filePath) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size and returns no bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, options);
		bis.close();
		// Calculate inSampleSize
	    int height = options.outHeight;
	    int width = options.outWidth;
	    int inSampleSize = 0;
	    // Finds the smallest shift that brings both sides to 1000 pixels or fewer. For example,
	    // 4000x3000 needs shift 2, giving sample size 4 and about 1000x750.
	    while (height >> inSampleSize > 1000 || width >> inSampleSize > 1000) {
	    	inSampleSize++;
	    }
	    // Decode bitmap with inSampleSize set
    	BufferedInputStream bis2 = new BufferedInputStream(new FileInputStream(new File(filePath)));
	    // The first stream was consumed by the size pass, so the file is opened again for the real
	    // decode.
	    options.inSampleSize = (int) Math.pow(2, inSampleSize);
	    options.inJustDecodeBounds = false;
	    Bitmap bitmap = BitmapFactory.decodeStream(bis2, null, options);
	    bis2.close();
	    return bitmap;
	}
	
	void addPhotoView(Bitmap bitmap){
		if(pageViews == null) pageViews = new ArrayList<View>();
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(imageView);
	}

	class PhotoPagerAdapter extends PagerAdapter {

		/**
		 * pageCount is cached in the constructor and in setViews, so views added to the list later
		 * are not counted until setViews is called again.
		 */
		private ArrayList<View> pageViews;
		private int pageCount;
		
		public PhotoPagerAdapter(ArrayList<View> views){
			pageViews = views;
			pageCount = views == null ? 0 : views.size();
		}
		
		public void setViews(ArrayList<View> views){
			pageViews = views;
			pageCount = views == null ? 0 : views.size();
		}

		// 获得总页数
		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager drop and rebuild every page when the data set changes.
			return POSITION_NONE;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position % pageCount));
		}

		@Override
		public void finishUpdate(View container) {
		}

		// 返回的当前的View
		@Override
		public Object instantiateItem(View container, int position) {
			// Any exception from addView is ignored, and the same view is still returned as the
			// page.
			try {
				((ViewPager)container).addView(pageViews.get(position % pageCount), 0);
			} catch (Exception e) {
			}
			return pageViews.get(position % pageCount);
		}

		// 这是否是Object的Key
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own view.
			return view == object;
		}
	}

}
