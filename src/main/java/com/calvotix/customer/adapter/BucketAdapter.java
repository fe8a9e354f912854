/*
 * Lists image buckets (QueryResult) with each row showing the bucket title, its item count and a
 * thumbnail of its first item. Each adapter has its own BitmapCache that loads thumbnails
 * asynchronously. Before a load starts, getView tags the thumbnail view with the first item's
 * image path. The shared BucketImageCallback only applies a returned bitmap when its first extra
 * parameter still equals that tag, so a recycled row keeps only the image meant for it.
 */
package com.calvotix.customer.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.BitmapCache;
import com.calvotix.customer.utils.QueryResult;

import java.util.List;

public class BucketAdapter extends BaseAdapter  {
    final String tag = getClass().getSimpleName();
    List<QueryResult> buckets;


    Activity activity;
    public BucketAdapter(Activity act, List<QueryResult> list) {
        activity = act;
        buckets = list;

        bitmapCache = new BitmapCache();

    }


	@Override
	public int getCount() {
		return buckets!=null?buckets.size():0;
	}

	@Override
	public Object getItem(int position) {		
		// Returns null for every position; getView reads the bucket list directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BucketHolder holder;
		if (view == null) {
			holder = new BucketHolder();
			view = View.inflate(activity, R.layout.item_image_bucket, null);
			holder.thumbnail = (ImageView) view.findViewById(R.id.image);
			holder.selectedMark = (ImageView) view.findViewById(R.id.isselected);
			holder.nameText = (TextView) view.findViewById(R.id.name); 
			holder.countText = (TextView) view.findViewById(R.id.count); 
			// The holder is cached in the view's tag so recycled rows skip the findViewById
			// lookups.
			view.setTag(holder);
		} else {
			holder = (BucketHolder) view.getTag();
		}
		QueryResult item = buckets.get(position);
		holder.countText.setText(""+item.count);
		holder.nameText.setText(item.title);
		// Buckets carry no selection state here, so the mark is hidden on every bind, including
		// recycled rows.
		holder.selectedMark.setVisibility(View.GONE);
		if (item.items!=null && item.items.size()>0) {
			String thumbnailPath = item.items.get(0).thumbnailPath;
			String imagePath = item.items.get(0).imagePath;
			// The tag must be set before loadBitmap, because the callback compares it against the
			// returned path and drops bitmaps for rows that were re-bound meanwhile.
			holder.thumbnail.setTag(imagePath);
			bitmapCache.loadBitmap(holder.thumbnail, thumbnailPath, imagePath, callback);
		} else {
			// Clearing the image stops a recycled row from keeping the previous bucket's thumbnail
			// when this bucket is empty.
			holder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket "+item.title);
		}
		return view;
	}	
	
	class BucketHolder{
		private ImageView thumbnail;
		private ImageView selectedMark;
		private TextView nameText;
		private TextView countText;
	}	
	

	BitmapCache bitmapCache;
	/**
	 * Created once per adapter and shared by every row; it reads the adapter only for its log tag.
	 */
	BitmapCache.BitmapLoadCallback callback = new BucketImageCallback(this);
}
