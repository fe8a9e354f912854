package com.calvotix.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TestPicItemClickListener implements AdapterView.OnItemClickListener
{
    final TestPicActivity owner;

    TestPicItemClickListener(TestPicActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(owner, ImageGridActivity.class);
        // position indexes imageBuckets directly, so the list must show buckets in the same
        // order. The bucket's image list is passed as a Serializable extra.
        intent.putExtra(TestPicActivity.IMAGE_LIST, ((Serializable)owner.imageBuckets.get(position).items));
        owner.startActivity(intent);
        owner.finish();
    }
}
