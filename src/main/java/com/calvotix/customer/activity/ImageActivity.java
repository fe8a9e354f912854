/*
 * Reads the picture type, paths and size from the intent, then shows the thumbnail at once. One
 * shared click listener serves both the back button and the original button. The listener stored
 * in imageListener hides the original button once any load given to it completes. The default
 * drawable depends on the picture type.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片查看界面
 *
 * Shows the picture named by the "imgPath" extra (the thumbnail); for a goods or shop picture
 * ("imgFlag" goodsImg / sellerImg) the original button, labelled with the "imgLength" size, loads
 * the original from "imgOriginalPath". The code picture (codeImg) has no original.
 */
public class ImageActivity extends Activity {

	/** 图片类型：codeImg、goodsImg、sellerImg */
	String imageType;
	/** 原图地址 */
	String imagePath;
	ImageView imageView;
	protected ImageLoader imageLoader;
	/** 原图加载完后隐藏原图按钮 */
	ImageLoadingListener imageListener;
	private Button originalButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		imageLoader = ImageLoader.getInstance();
		// A single ImageClickListener instance handles both the back button and the original
		// button.
		ImageClickListener clickListener = new ImageClickListener(this);
		ImageView backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		((TextView) findViewById(R.id.top_view_text)).setText(getString(R.string.image_title));
		imageView = (ImageView) findViewById(R.id.result_image);
		originalButton = (Button) findViewById(R.id.result_image_original);
		originalButton.setOnClickListener(clickListener);
		// This listener is not passed to the thumbnail load below. Only a load that is given it,
		// such as loading the original, hides the button.
		imageListener = new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				originalButton.setVisibility(View.GONE);
			}
		};

		Intent intent = getIntent();
		imageType = intent.getStringExtra("imgFlag");
		imagePath = intent.getStringExtra("imgOriginalPath");
		String imgLength = intent.getStringExtra("imgLength");
		// A code picture has no original, so its button is removed whatever imgLength says.
		if ("codeImg".equals(imageType)) {
			originalButton.setVisibility(View.GONE);
		} else if (imgLength != null) {
			originalButton.setText(getString(R.string.image_original) + "(" + imgLength + ")");
		}
		// Only a shop picture gets the shop placeholder; any other type, including a missing
		// imgFlag, falls back to the goods placeholder.
		int defaultImage = "sellerImg".equals(imageType) ? R.drawable.result_tag3_defaltimg
				: R.drawable.goods_imag_default;
		// 先显示缩略图
		imageLoader.displayImage(intent.getStringExtra("imgPath"), imageView, createDisplayOptions(defaultImage));
	}

	/**
	 * 设置图片属性
	 *
	 * @param defDrable
	 *            默认图片
	 * @return 图片属性实例
	 */
	DisplayImageOptions createDisplayOptions(int defDrable) {
		// The one drawable serves as the placeholder while loading, for an empty URI and on
		// failure. Power-of-two sampling decodes at a reduced size. RGB_565 stores 2 bytes per
		// pixel instead of 4, so a 1000×1000 picture takes about 2 MB rather than 4 MB.
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defDrable)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showStubImage(defDrable)
				.showImageOnFail(defDrable)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
