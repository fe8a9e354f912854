package com.calvotix.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotix.customer.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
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

    /** Lets the app run a while, prints the screen, and goes on to each screen that it starts. */
    private static Activity follow(Activity screen) {
        while (true) {
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return screen;
                }
            }
            print(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                return screen;
            }
            try {
                screen = (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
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
