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
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(owner, ImageGridActivity.class);
        // Position i indexes imageBuckets directly, so the list must show buckets in the same
        // order. The bucket's image list is passed as a Serializable extra.
        intent.putExtra("imagelist", ((Serializable)owner.imageBuckets.get(i).items));
        owner.startActivity(intent);
        owner.finish();
    }
}
