/*
 * Finishes the picture screen when the attached view is clicked.
 */
package com.calvotix.customer.activity;

import android.view.View;

class TestPicCloseListener implements View.OnClickListener
{
    final TestPicActivity owner;

    TestPicCloseListener(TestPicActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View view)
    {
        owner.finish();
    }
}
