/*
 * Handles a tap on one grid thumbnail and toggles that HistoryRecord's selection. The toggle keeps
 * the paths already held in BitmapUtils.paths plus the adapter's selectedCount below five. Each
 * toggle updates the record's selected flag, the cell's mark and background, the adapter's
 * selectedCount and selectedPaths, and notifies the optional listener. At the limit, a tap can
 * still deselect a selected image, while a tap on an unselected one posts a message to the
 * adapter's handler instead.
 */
package com.calvotix.customer.adapter;

import android.os.Message;
import android.view.View;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.HistoryRecord;

class GridItemClickListener implements View.OnClickListener {
    final ImageGridAdapter owner;
    private final int position;

    private final HistoryRecord image;
    private final ImageGridAdapter.GridHolder holder;

    GridItemClickListener(ImageGridAdapter owner, int position, HistoryRecord image, ImageGridAdapter.GridHolder holder) {
        this.owner = owner;
        this.position = position;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The path is read from the adapter's list at the bound position and is used as both key
        // and value in selectedPaths.
        String path = owner.images.get(position).imagePath;
        // 已选图片总数不超过 5 张
        if ((BitmapUtils.paths.size() + owner.selectedCount ) < 5) {
            image.selected = !image.selected;
            if (image.selected) {
                holder.selectedMark.setImageResource(R.drawable.icon_data_select);
                holder.nameText.setBackgroundResource(R.drawable.bgd_relatly_line);
                owner.selectedCount++;
                if (owner.listener != null) {
                    owner.listener.onSelectionCountChanged(owner.selectedCount);
                }

                // Put and remove keep selectedPaths in step with selectedCount, one entry per
                // selected path.
                owner.selectedPaths.put(path, path);

            } else if (!image.selected) {
                holder.selectedMark.setImageResource(-1);
                // Clearing the mark and background matches getView's unselected look, so the cell
                // stays consistent after recycling.
                holder.nameText.setBackgroundColor(0);
                owner.selectedCount--;
                if (owner.listener != null) {
                    owner.listener.onSelectionCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.remove(path);
            }
        } else {
            // This test always holds in this branch because the outer check failed. For example, 3
            // stored paths plus 2 selected gives 5: tapping a selected image undoes it, bringing
            // the total back to 4.
            if ((BitmapUtils.paths.size() + owner.selectedCount) >= 5) {
                if (image.selected) {
                    image.selected = !image.selected;
                    holder.selectedMark.setImageResource(-1);
                    holder.nameText.setBackgroundColor(0);
                    owner.selectedCount--;
                    if (owner.listener != null) {
                        owner.listener.onSelectionCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.remove(path);
                } else {
                    // The handler receives what == 5 when a new selection would reach the
                    // five-image limit.
                    Message.obtain(owner.handler, 5).sendToTarget();
                }
            }
        }
    }
}
