package com.calvotix.customer.WebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;

import com.calvotix.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpNavBarTest {
	@Test
	public void bar() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), InformationBrowser.class);
		i.putExtra("url", "http://127.0.0.1/lordevex/desc/ldx1.html");
		InformationBrowser b = Robolectric.buildActivity(InformationBrowser.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View bar = b.findViewById(R.id.shortcutbrowser_button_layout);
		View progress = b.findViewById(R.id.info_progress_layout);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(b.webView).getWebViewClient().onPageFinished(b.webView, "x");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(View.GONE, bar.getVisibility());
		b.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, bar.getVisibility());
		b.findViewById(R.id.shortcutbrowser_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(b.webView).getReloadInvocations());
		assertEquals("", ((android.widget.TextView) b.findViewById(R.id.top_view_text)).getText().toString());
		shadowOf(b.webView).getWebChromeClient().onReceivedTitle(b.webView, "T");
		assertEquals("T", ((android.widget.TextView) b.findViewById(R.id.top_view_text)).getText().toString());
	}
}
