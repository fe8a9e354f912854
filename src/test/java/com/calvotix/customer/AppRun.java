package com.calvotix.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotix.customer.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import server.MakerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the server stand-in, then the app under Robolectric from StartActivity,
 * printing each screen it reaches with its visible texts. -Dapp.steps=ID,ID=text,... clicks or types
 * into the views of the screen shown (ID=N turns a pager to page N), in order. Left out of the test run (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private static Dialog shownDialog;

    @Test
    public void run() {
        MakerServer.start();
        // Robolectric's media player plays what it is told of: the beep is a short sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        screen = follow(screen);
        String steps = System.getProperty("app.steps", "");
        for (String step : steps.split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            String[] parts = step.split("=", 2);
            int id = screen.getResources().getIdentifier(parts[0], "id", screen.getPackageName());
            View view = id == 0 ? null : screen.findViewById(id);
            if (view == null) {
                System.out.println("-- no view '" + parts[0] + "' on this screen");
                continue;
            }
            if (view instanceof ViewPager) {
                ((ViewPager) view).setCurrentItem(Integer.parseInt(parts[1]));
            } else if (parts.length == 2) {
                ((EditText) view).setText(parts[1]);
            } else {
                view.performClick();
            }
            screen = follow(screen);
        }
    }

    /** Lets the app run until it rests about 5 s, printing each screen that it leaves or rests on. */
    private static Activity follow(Activity screen) {
        for (int quiet = 0; quiet < 200; quiet++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                break;
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                print(screen);
                screen = open(next);
                quiet = 0;
            }
        }
        print(screen);
        return screen;
    }

    /** Starts the screen as the host does, its preview surfaces created. */
    private static Activity open(Intent intent) {
        Activity screen;
        try {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        createSurfaces(screen.getWindow().getDecorView());
        return screen;
    }

    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("-- dialog");
            texts(dialog.getWindow().getDecorView());
        }
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
