/*
 * Shows a grid of HistoryRecord images for multi-selection. Each cell tags its thumbnail with the
 * image path and loads it through the adapter's own BitmapCache, and GridImageCallback applies a
 * bitmap only while that tag still matches. Selection lives in each record's selected flag plus
 * the adapter's selectedCount and selectedPaths. GridItemClickListener changes all three together,
 * reports count changes to the optional listener, and sends limit messages to the handler given at
 * construction.
 */
package com.calvotix.customer.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.BitmapCache;
import com.calvotix.customer.utils.HistoryRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();
    List<HistoryRecord> images;

    /**
     * Keyed by image path with the path as value, so each selected path is held once.
     */
    public Map<String, String> selectedPaths = new HashMap<>();

    /**
     * 选择的图片数量
     */
    int selectedCount = 0;

    Activity activity;
    public ImageGridAdapter(Activity act,List<HistoryRecord> list,Handler handler) {
        activity = act;
        images = list;

        bitmapCache = new BitmapCache();
        this.handler = handler;
        
    }
    
    /**
     * The listener may stay null; the click listener checks for null before calling it.
     */
    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
    	this.listener = listener;
    }
    
    public interface OnSelectionChangeListener {
    	void onSelectionCountChanged(int count);
    }
    
    @Override
	public int getCount() {
        return images!=null?images.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; cells read the image list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GridHolder holder;
		if (view == null) {
			holder = new GridHolder();
			view = View.inflate(activity, R.layout.item_image_grid, null);
			holder.thumbnail = (ImageView)view.findViewById(R.id.image);
			holder.selectedMark = (ImageView)view.findViewById(R.id.isselected);
            holder.nameText = (TextView)view.findViewById(R.id.item_image_grid_text);
			view.setTag(holder);
		} else {
			holder = (GridHolder)view.getTag();
		}
		HistoryRecord item = images.get(position);

        // The tag is set before loading so GridImageCallback can drop bitmaps that arrive after
        // this cell is re-bound.
        holder.thumbnail.setTag(item.imagePath);
		bitmapCache.loadBitmap(holder.thumbnail, item.thumbnailPath, item.imagePath, callback);

        // Mark and background are rebuilt from the record's flag on every bind, since a recycled
        // cell keeps the previous record's look.
        if (item.selected) {
            holder.selectedMark.setImageResource(R.drawable.icon_data_select);
            holder.nameText.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectedMark.setImageResource(-1);
            holder.nameText.setBackgroundColor(0);
        }

        // A new listener per bind captures this position, record and holder, so taps act on the
        // record currently shown.
        holder.thumbnail.setOnClickListener(new GridItemClickListener(this, position, item, holder));
		return view;
	}

    class GridHolder {
        private ImageView thumbnail;
        ImageView selectedMark;
        TextView nameText;
    }


	BitmapCache bitmapCache;
    BitmapCache.BitmapLoadCallback callback = new GridImageCallback(this);
    /**
     * Null until setOnSelectionChangeListener is called.
     */
    OnSelectionChangeListener listener = null;

    Handler handler;

}
