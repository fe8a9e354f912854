/*
 * Shows the current selection count on the grid's done button.
 */
package com.calvotix.customer.activity;

import com.calvotix.customer.adapter.ImageGridAdapter;

class ImageGridCountListener implements ImageGridAdapter.OnSelectionChangeListener {
    final ImageGridActivity owner;

    ImageGridCountListener(ImageGridActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSelectionCountChanged(int selectionCount) {
        // Three selections show as "完成(3)".
        this.owner.doneButton.setText("完成(" + selectionCount + ")");
    }
}
