/*
 * Common base for the app's screens. Its onCreate sets activity to this, creates a loading dialog
 * fragment, records the screen size in pixels, and builds a Volley request queue with an image
 * loader backed by a 1 MB bitmap cache. It also pushes the activity onto ActivityStack, which
 * onDestroy later asks to finish it. Subclasses must call super.onCreate before using these
 * fields. finish is overridden so every ordinary close plays the reverse horizontal slide, while
 * startActivityWithAnim plays the forward one.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.calvotix.customer.R;
import com.calvotix.customer.fragment.LoadingDialogFragment;
import com.calvotix.customer.utils.ActivityStack;
import com.calvotix.customer.utils.CustomToast;

public class BaseFragmentActivity extends FragmentActivity {

	protected Activity activity; // this
	protected LoadingDialogFragment loadingDialog; // 进度条
	protected int screenWidth, screenHeight; // 屏幕尺寸
	protected ImageLoader imageLoader;
	protected RequestQueue requestQueue; //volley请求队列
	/**
	 * Bound to the looper of the thread that constructs the activity.
	 */
	protected Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		loadingDialog = new LoadingDialogFragment();

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		
		// Each activity gets its own queue and image cache; the argument 1 gives a cache size of 1
		// × 1024 × 1024 = 1048576.
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, new LruImageCache(1));

		//加入Activity到堆栈中
		ActivityStack.getInstance().pushActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//移除Activity，从堆栈中
		ActivityStack.getInstance().finishActivity(this);
	}

	@SuppressWarnings("unchecked")
	public <T> T findView(int id) {
		return (T) findViewById(id);
	}

	public void startActivityWithAnim(Intent intent) {
		// overridePendingTransition takes effect only when called right after startActivity or
		// finish, hence this order here and in finish.
		startActivity(intent);
		transitionSlideX();
	}

	public void transitionSlideX() {
		overridePendingTransition(R.anim.main_translatex100to0,
				R.anim.main_translatex0tof100);
	}

	public void transitionSlideXReverse() {
		overridePendingTransition(R.anim.main_translatexf100to0,
				R.anim.main_translatex0to100);
	}

	public void transitionSlideY() {
		overridePendingTransition(R.anim.main_translatey100to0,
				R.anim.main_translatey0tof100);
	}

	public void transitionSlideYReverse() {
		overridePendingTransition(R.anim.main_translateyf100to0,
				R.anim.main_translatey0to100);
	}

	public void removeFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().remove(fragment)
		.commit();
	}

	@Override
	public void finish() {
		super.finish();
		transitionSlideXReverse();
	}

	/**
	 * Bypasses the overridden finish, so no custom slide is played.
	 */
	public void finishWithoutTransition() {
		super.finish();
	}

	public void showToast(CharSequence text) {
		CustomToast.showToast(activity, text);
	}

	public void showLoading() {
		// Shows the single loadingDialog instance under the tag loading; hideLoading dismisses
		// that same instance.
		loadingDialog.show(getSupportFragmentManager(), "loading");
	}

	public void hideLoading() {
		loadingDialog.dismiss();
	}

	public void loadImage(ImageView imageView, String requestUrl) {
		loadImage(imageView, requestUrl, R.drawable.ic_launcher);
	}

	public void loadImage(ImageView imageView, String requestUrl, int imageResId) {
		// The same resource is shown both while loading and on error.
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView, imageResId, imageResId);
		imageLoader.get(requestUrl, imageListener);
	}

	public class LruImageCache implements ImageLoader.ImageCache {

		private LruCache<String, Bitmap> cache;

		/**
		 * maxSize counts megabytes and is turned into bytes before reaching BitmapLruCache; a
		 * value of 2048 or more overflows int.
		 */
		public LruImageCache(int maxSize) {
			cache = new BitmapLruCache(this, maxSize * 1024 * 1024);
		}

		// 从缓存中得到位图
		@Override
		public Bitmap getBitmap(String url) {
			return cache.get(url);
		}

		// 将位图放入缓存
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			// Only the first bitmap stored for a URL is kept; later puts for the same URL are
			// ignored while it is still cached.
			if (getBitmap(url) == null) {
				cache.put(url, bitmap);
			}
		}

	}

}
