/*
 * Covers AppUpdater's version check against MakerServer. With version 2 on the server,
 * StartActivity's check shows an update dialog. Accepting it opens a second dialog with a progress
 * bar, which closes once the download completes, and the saved file must match the server's file
 * byte for byte. A matching version or a refused request shows only a toast. The version and
 * refusal settings live on the shared server, so the second test restores them in finally.
 */
package com.calvotix.customer.utils;

import static com.calvotix.customer.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.calvotix.customer.R;
import com.calvotix.customer.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @Test
    public void newerVersionDownloadsTheApkButTheUnsignedApkGetsNoInstaller() throws Exception {
        MakerServer.start().setVersionCode(2);
        // The download is saved under the external storage directory, which has to be reported as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(update, download);
        // The wait spans the background download; the dialog closing marks its end.
        waitFor(() -> !download.isShowing());
        assertFalse(download.isShowing());

        File apk = new File(Environment.getExternalStorageDirectory(), "acme/download/AcmeCustomer.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/www/apk/customer.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The progress bar ends at its full 100.
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        // Drains every started intent and checks that none is an ACTION_VIEW, so no installer
        // screen is opened for this apk.
        for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
        }
    }

    @Test
    public void sameVersionAndRefusalOnlyShowToasts() throws Exception {
        MakerServer server = MakerServer.start();
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.setServerUrl(app, "http://127.0.0.1:80/lordevex/");
        try {
            // Version 1 brings the no-update toast.
            server.setVersionCode(1);
            new AppUpdater(app).requestVersionInfo();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.soft_update_no), ShadowToast.getTextOfLatestToast());

            server.setRefuseVersion(true);
            // Clearing the earlier toast lets the wait see only the toast for the refusal.
            ShadowToast.reset();
            new AppUpdater(app).requestVersionInfo();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("暂时无法获取版本信息", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.setRefuseVersion(false);
            server.setVersionCode(2);
        }
    }
}
