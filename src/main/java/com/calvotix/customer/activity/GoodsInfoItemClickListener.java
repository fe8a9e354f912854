/*
 * Opens GoodsPhotoActivity when a photo in the goods list is clicked, passing the clicked position
 * and all photo URLs.
 */
package com.calvotix.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodsInfoItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsInfoActivity owner;

    GoodsInfoItemClickListener(GoodsInfoActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner.context, GoodsPhotoActivity.class);
        // The position indexes photoUrls, which can be longer than the loaded bitmap list when
        // some files were missing.
        intent.putExtra("ID", position);
        intent.putExtra("addrs", this.owner.photoUrls);
        this.owner.startActivity(intent);
    }
}
