package com.calvotix.customer.widget.wheel;

import static org.junit.Assert.assertEquals;
import android.view.MotionEvent;
import android.view.View;
import com.calvotix.customer.widget.wheel.adapters.ArrayWheelAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpWheelScratchTest {
    @Test
    public void drag() {
        WheelView w = new WheelView(RuntimeEnvironment.getApplication(), null);
        final int[] changes = {0};
        w.addChangingListener((wheel, o, n) -> changes[0]++);
        w.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(), new String[]{"a","b","c","d"}));
        w.setVisibleItems(5);
        w.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        System.out.println("H=" + w.getMeasuredHeight());
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(w);
        w.onTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN,50,100,0));
        w.onTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_MOVE,50,20,0));
        System.out.println("cur=" + w.getCurrentItem());
        w.onTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_MOVE,50,-200,0));
        assertEquals(3, w.getCurrentItem());
        w.onTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_UP,50,-200,0));
        w.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(3, changes[0]);
    }
}
