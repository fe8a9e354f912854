/*
 * Checks MainActivity's tabs, scan button and resetToMain with MakerServer running and the
 * preferences set as they are after a first launch. Every click that changes the tab is followed
 * by idling the main looper, so posted work runs before the pager's page is read.
 */
package com.calvotix.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsTurnThePagerScanOpensTheCaptureAndResetShowsTheFirstTab() {
        MakerServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // as the launch leaves it: the server address fetched, the guide seen
        UserPrefs.setServerUrl(app, "http://127.0.0.1:80/lordevex/");
        UserPrefs.setStartFlag(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        // The pager opens on page 0, the history tab.
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.main_tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings tab is page 1.
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.main_tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.main_scan_btn).performClick();
        // The scan button starts the capture screen; the shadow records the start instead of
        // opening it.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(MipcaActivityCaptureActivity.class.getName(), scan.getComponent().getClassName());

        main.findViewById(R.id.main_tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From the settings page, resetToMain brings the pager back to page 0.
        main.resetToMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }
}
