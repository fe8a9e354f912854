/*
 * Builds a grid from the folder's picture list, which TestPicActivity passes under IMAGE_LIST.
 * Selection changes go through ImageGridCountListener, which updates the done button. The handler
 * is given to the adapter so it can post back to this screen's thread.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.adapter.ImageGridAdapter;
import com.calvotix.customer.utils.HistoryRecord;

import java.util.List;

/**
 * The pictures of one album folder ("imagelist" extra). Up to 5 photos in all can be chosen; the
 * done button shows the count and adds the chosen paths to BitmapUtils.paths.
 */
public class ImageGridActivity extends Activity 
{
	List<HistoryRecord> images;
	GridView gridView;
	ImageGridAdapter gridAdapter;
	Button doneButton;
	/**
	 * The handler is created with the activity and passed to the adapter in onCreate.
	 */
	Handler handler = new ImageGridHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// The cast is unchecked, so the extra must really hold HistoryRecord items. If the extra
		// is missing, images is null.
		images = (List<HistoryRecord>) getIntent().getSerializableExtra(TestPicActivity.IMAGE_LIST);

		((TextView) findViewById(R.id.top_view_text)).setText(getResources().getString(R.string.photo_album));
		ImageView backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ImageGridCloseListener(this));

		doneButton = (Button) findViewById(R.id.image_grid_done);
		doneButton.setOnClickListener(new ImageGridDoneListener(this));

		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new ImageGridAdapter(this, images, handler);
		// The count listener is set before the adapter reaches the grid, so the first selection
		// change is already counted.
		gridAdapter.setOnSelectionChangeListener(new ImageGridCountListener(this));
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
}
