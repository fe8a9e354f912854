/*
 * Drives the launch flow under Robolectric against a local MakerServer. The start screen is built,
 * and the main looper is pumped until the server URL parts are stored. The fade-in is then run
 * out, so the first launch opens the three-page guide. The guide's start button starts nothing
 * until the pager is on its last page, and then it opens MainActivity. A second StartActivity is
 * built in the same process with nothing reset, and it goes straight to MainActivity.
 */
package com.calvotix.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.calvotix.customer.R;
import com.calvotix.customer.application.MyApplication;
import com.calvotix.customer.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstLaunchShowsGuideThenMainAndSecondLaunchGoesStraightToMain() throws Exception {
        MakerServer.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Polls at most 200 times at 50 ms each, so for about ten seconds. Each pass idles the
        // main looper so that work posted back from background threads can run. The loop stops as
        // soon as a URL path is stored.
        for (int i = 0; i < 200 && UserPrefs.getUrlPath(app) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("http://127.0.0.1:80/lordevex/", UserPrefs.getServerUrl(app));
        // The separately stored ip, port and path must rebuild exactly the stored full URL, so the
        // parts and the whole stay consistent.
        assertEquals("http://127.0.0.1:80/lordevex/", "http://" + UserPrefs.getServerIp(app) + ":"
                + UserPrefs.getServerPort(app) + UserPrefs.getUrlPath(app));
        // the fade-in lasts two seconds; at its end the first launch opens the guide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(StartViewPagerActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartViewPagerActivity guideActivity = Robolectric.buildActivity(StartViewPagerActivity.class, guide)
                .setup().get();
        ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.pager_splash_ad);
        assertEquals(3, pager.getAdapter().getCount());
        guideActivity.findViewById(R.id.startbtn).performClick();
        // On page 0 the click starts no activity.
        assertNull(shadowOf(guideActivity).getNextStartedActivity());
        // Index 2 is the last of the three pages, and smooth scrolling is off so the page changes
        // at once. The idle lets the pager's callbacks run before the second click.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guideActivity.findViewById(R.id.startbtn).performClick();
        Intent main = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // No stored state is cleared after the first launch, so what it recorded decides that this
        // launch skips the guide.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
