/*
 * Shows the details of one scanned product passed in by the caller. initViews reads a ScanRecord
 * from the intent extra named result, copies its goods name, norm, image URL and producer into
 * fields, logs them, and puts the three texts into their views. The image is fetched by the
 * Universal Image Loader singleton with options from buildDisplayOptions. The default drawable
 * therefore appears while loading, for an empty URL and on failure. The back button calls the base
 * class finish, which plays the reverse slide.
 */
package com.calvotix.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.model.ScanRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 产品描述界面
 *
 */
public class DescriptionActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	private Context context;
	private ImageView goodsImage;
	private TextView goodsNameText;
	private TextView goodsSpecText;
	private TextView manufacturerText;
	private ScanRecord result;
	protected ImageLoader universalImageLoader;
	private String goodsName, goodsSpec, imagePath, manufacturer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);
		universalImageLoader = ImageLoader.getInstance();
		context = this;
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) activity.findViewById(R.id.top_view_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView) activity.findViewById(R.id.top_view_text);
		titleText.setText(context.getResources().getString(
				R.string.result_description));
		goodsImage = (ImageView) findViewById(R.id.description_goods_img);
		goodsNameText = (TextView) findViewById(R.id.description_goods_name);
		goodsSpecText = (TextView) findViewById(R.id.description_goods_spec);
		manufacturerText = (TextView) findViewById(R.id.description_goods_manufacturer);
		
		Intent intent = getIntent();
		if (intent != null){
			// The caller must put a Serializable ScanRecord under the key result. If the extra is
			// absent, getSerializableExtra returns null and the getters below throw
			// NullPointerException.
			result = (ScanRecord)intent.getSerializableExtra("result");
			goodsName = result.getGoodsName();
			goodsSpec = result.getGoodsNorm();
			imagePath = result.getImageUrl();
			manufacturer = result.getProducer();
			Log.i("CustomerApp", "name == "+goodsName);
			Log.i("CustomerApp", "spec == "+goodsSpec);
			Log.i("CustomerApp", "imgPath == "+imagePath);
			Log.i("CustomerApp", "manufacturer == "+manufacturer);
			goodsNameText.setText(goodsName);
			goodsSpecText.setText(goodsSpec);
			manufacturerText.setText(manufacturer);
			universalImageLoader.displayImage(imagePath, goodsImage, buildDisplayOptions(R.drawable.goods_imag_default));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_view_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	// 配置图片加载
	private DisplayImageOptions buildDisplayOptions(int defaultImageId) {
		// Options are built on each call and cache the image in memory and on disc. RGB_565 uses 2
		// bytes per pixel instead of 4, so a 1000 × 1000 image takes about 2 MB.
		// IN_SAMPLE_POWER_OF_2 decodes at a power-of-two reduction such as 1/2 or 1/4.
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(defaultImageId).cacheInMemory(true)
		.cacheOnDisc(true).showStubImage(defaultImageId)
		.showImageOnFail(defaultImageId)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
