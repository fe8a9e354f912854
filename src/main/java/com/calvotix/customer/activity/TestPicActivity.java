/*
 * Shows the device's image buckets in a grid. The ImageBucketHelper singleton is initialised with
 * the application context before its bucket list is read, and the list must be loaded before the
 * grid adapter is built from it. A static placeholder bitmap is decoded here for other code to
 * use, and the back button and item clicks go to listener classes that receive this activity.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.adapter.BucketAdapter;
import com.calvotix.customer.database.ImageBucketHelper;
import com.calvotix.customer.utils.QueryResult;

import java.util.List;

public class TestPicActivity extends Activity 
{
	public static final String IMAGE_LIST = "imagelist";
	GridView gridView;
	BucketAdapter gridAdapter;
	ImageBucketHelper bucketHelper;
	List<QueryResult> imageBuckets;
	public static Bitmap placeholderBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		
		bucketHelper = ImageBucketHelper.getInstance();
		// Uses the application context, so the singleton helper holds no reference to this
		// activity after it closes.
		bucketHelper.init(getApplicationContext());

		loadBuckets();
		initGridView();
	}
	
	private void loadBuckets() 
	{
		imageBuckets = bucketHelper.getImageBuckets(false);
		
		// Static, so the decoded icon outlives this activity and is decoded again each time the
		// screen is created.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}

	private void initGridView() 
	{
		((TextView) findViewById(R.id.top_view_text)).setText(getResources().getString(R.string.photo_album));
		
		ImageView backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new TestPicCloseListener(this));
		
		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new BucketAdapter(this, imageBuckets);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new TestPicItemClickListener(this));
	}
}
