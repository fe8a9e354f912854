/*
 * Drives the app end to end inside one Robolectric test. run starts MakerServer, fakes the phone's
 * storage, location and album, opens StartActivity, and calls follow after each step. follow idles
 * the main looper in short slices and prints new toasts and windows. Meanwhile handOn carries out
 * started activities and finished screens until nothing changes for a while. The screens list is
 * the shared back stack: controller and top always read its last entry and throw
 * IndexOutOfBoundsException if it is empty. printedWindows and printedToasts remember what has
 * already been printed, so each item appears only once.
 */
package com.calvotix.customer;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotix.customer.activity.StartActivity;
import com.calvotix.customer.activity.TestPicActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import server.MakerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the server stand-in, then the app under Robolectric from StartActivity,
 * printing each screen it reaches with its visible texts, and each dialog, popup and toast once.
 * -Dapp.steps=... acts in order on the dialog or popup shown, else on the top screen: ID (click),
 * ID=text (type; sms:PHONE types the code last sent to PHONE), ID=N (turn a pager to page N, or
 * click item N of a list or grid),
 * back (the back key), handle PHONE CODE TEXT (the server operator's console line).
 * The phone: storage mounted, -Dphone.location=LAT,LNG its location, -Dalbum.pictures=FILE,...
 * its album, -Dcamera.picture=FILE what its camera takes. Left out of the test run (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /** The open screens, the top one last. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Windows already printed, compared by identity rather than equals. printWindows trims this
     * set to the windows still shown, so a dialog that closes and opens again is printed again.
     */
    private final Set<View> printedWindows = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());
    /**
     * How many entries of the application's shown-toast list have already been printed. That list
     * only grows, so this index picks up where the previous follow stopped.
     */
    private int printedToasts;

    @Test
    public void run() throws Exception {
        // Started before any screen opens, so requests made while StartActivity sets up have
        // MakerServer to reach.
        MakerServer.start();
        // Robolectric's media player plays what it is told of: the beep is a short sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // phone.location is LAT,LNG: for example, 1.5,2.5 gives latitude 1.5 and longitude 2.5. A
        // value without a comma throws ArrayIndexOutOfBoundsException, and leaving the property
        // out leaves no last known location.
        String point = System.getProperty("phone.location");
        if (point != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(point.split(",")[0]));
            location.setLongitude(Double.parseDouble(point.split(",")[1]));
            // Stamped with the current time, so the fix is as recent as the run.
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
        // Registers TestPicActivityTest's provider under the media authority, so the inserts below
        // and the app's album queries both go to it.
        Robolectric.setupContentProvider(TestPicActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        // The default empty string splits into one empty entry, which the isEmpty check skips, so
        // leaving the property out gives an empty album.
        for (String picture : System.getProperty("album.pictures", "").split(",")) {
            if (!picture.isEmpty()) {
                ContentValues values = new ContentValues();
                // Every picture goes into one bucket, id 1 named Camera, and is stored by its
                // absolute path.
                values.put(MediaStore.Images.Media.BUCKET_ID, "1");
                values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
                values.put(MediaStore.Images.Media.DATA, new File(picture).getAbsolutePath());
                app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        open(new Intent(app, StartActivity.class));
        follow();
        // Steps are split on commas, so no step's text can hold a comma. follow runs after every
        // step, including empty ones.
        for (String step : System.getProperty("app.steps", "").split(",")) {
            if (step.startsWith("handle ")) {
                // The whole step, prefix included, goes to MakerServer's console command.
                MakerServer.get().command(step);
            } else if (step.equals("back")) {
                // Back goes to the newest dialog or popup if one is shown, and otherwise to the
                // top screen's decor view.
                View window = windows().isEmpty() ? top().getWindow().getDecorView() : windows().get(0);
                // Both key-down and key-up are sent, as a real press would send them, since back
                // handling completes on the release.
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (!step.isEmpty()) {
                // The step is split at the first = only, so name=a=b types a=b into the field
                // named name.
                act(step.split("=", 2));
            }
            follow();
        }
    }

    /**
     * Finds the view named by step[0] and acts on it according to its kind; step[1] is the value
     * after = when there is one.
     */
    private void act(String[] step) {
        View view = null;
        // windows() builds a fresh list, so adding the decor here keeps nothing between calls.
        // Because the windows come first, a view in a dialog wins over a screen view with the same
        // id.
        List<View> roots = windows();
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            // The app's package is tried before android, so app ids come first and framework ids
            // still resolve when the app has none of that name.
            for (String pkg : new String[] {top().getPackageName(), "android"}) {
                int id = top().getResources().getIdentifier(step[0], "id", pkg);
                // getIdentifier returns 0 for an unknown name, and the null check keeps the first
                // view found.
                if (view == null && id != 0) {
                    view = root.findViewById(id);
                }
            }
        }
        if (view == null) {
            System.out.println("-- no view '" + step[0] + "' on this screen");
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(Integer.parseInt(step[1]));
        } else if (view instanceof AdapterView) {
            // N is passed both as the position and as the id. getChildAt(N) counts only the
            // children currently laid out, so 2 clicks the third row on screen.
            int item = Integer.parseInt(step[1]);
            ((AdapterView<?>) view).performItemClick(((AdapterView<?>) view).getChildAt(item), item, item);
        } else if (step.length == 2) {
            ((EditText) view).setText(step[1].startsWith("sms:") ? MakerServer.get().lastSmsCode(step[1].substring(4)) : step[1]);
        } else {
            // A step with no value is a click.
            view.performClick();
        }
    }

    /** Lets the app run until it rests about 5 s, printing each screen that it leaves or rests on. */
    private void follow() throws Exception {
        // Each pass moves the main looper 100 ms of virtual time and sleeps 25 ms of real time, so
        // the app's other threads can progress. 200 quiet passes of 25 ms make the roughly 5 s
        // rest, and any change reported by handOn starts the count over.
        for (int quiet = 0; quiet < 200; quiet++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // Starts at printedToasts, so each toast prints only once across calls.
            for (; printedToasts < toasts.size(); printedToasts++) {
                Toast toast = toasts.get(printedToasts);
                System.out.println("-- toast");
                // A toast built with its own view prints that view's texts. A plain toast has no
                // view, so its text is read from the shadow's text field.
                if (toast.getView() != null) {
                    texts(toast.getView());
                } else {
                    System.out.println("   " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
                }
            }
            // Windows are checked on every pass, so a dialog that is up during any pass is printed
            // even if it closes before the rest.
            printWindows();
            if (handOn()) {
                quiet = 0;
            }
        }
        print();
    }

    /** What the phone does when the top screen starts another or finishes: true if anything changed. */
    private boolean handOn() throws Exception {
        // Taking the next started intent removes it from the shadow's queue, so each start is
        // handled once. Further starts wait for later passes.
        ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        if (started != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
            // the camera app covers the screen, writes the picture and gives way again
            print();
            // The top screen is paused and stopped while the camera covers it, and is restarted
            // and resumed after the result.
            controller().pause().stop();
            String picture = System.getProperty("camera.picture");
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Without camera.picture nothing is written, and the screen receives RESULT_CANCELED
            // instead of RESULT_OK.
            if (picture != null) {
                Files.copy(new File(picture).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            shadowOf(top()).receiveResult(started.intent, picture != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            controller().restart().resume();
            return true;
        } else if (started != null && started.intent.getComponent() == null) {
            System.out.println("-- no app on this phone for " + started.intent);
            return true;
        } else if (started != null) {
            // The leaving screen is printed before it stops, and the new one then opens on top.
            print();
            controller().pause().stop();
            open(started.intent);
            return true;
        }
        boolean changed = false;
        // Walks from the top down, so removing an entry never shifts one still to be visited.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (screen.get().isFinishing()) {
                // Only the top screen is printed as it goes, since it is the one on show.
                if (i == screens.size() - 1) {
                    print();
                }
                screens.remove(i);
                screen.pause().stop().destroy();
                // After removal, i equals the new size only if the removed screen was the top, and
                // a screen below then comes back to the front. For example, with [Start, Main] and
                // Main finishing: i is 1, the size drops to 1, so Start restarts and resumes.
                if (i == screens.size() && i > 0) {
                    controller().restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private ActivityController<? extends Activity> controller() {
        return screens.get(screens.size() - 1);
    }

    private Activity top() {
        return controller().get();
    }

    /** Starts the screen as the host does, its preview surfaces created. */
    private void open(Intent intent) throws ClassNotFoundException {
        // Class.forName needs the intent's component, so only explicit intents can be opened here.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        screens.add(screen);
        // setup drives the screen through create, start, resume and visible.
        screen.setup();
        // Calls surfaceCreated by hand, since Robolectric's fake holders never call it, so code
        // waiting for a preview surface can go on.
        createSurfaces(screen.get().getWindow().getDecorView());
    }

    /**
     * Walks the whole view tree depth first, handling every SurfaceView it finds.
     */
    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            // Iterates over a copy, so a callback that adds or removes callbacks does not disturb
            // the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The dialogs and popups shown over the top screen (or over every screen), the newest first. */
    private List<View> windows() {
        List<View> shown = new ArrayList<View>();
        View decor = top().getWindow().getDecorView();
        // getWindowViews lists every added root, and prepending each kept one reverses that order.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Object token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            // Invisible windows and the top screen's own decor are left out. A window is kept when
            // it has no token, or when its token is the top window's token or the decor's window
            // token, so windows of lower screens are skipped.
            if (root.getVisibility() == View.VISIBLE && root != decor && (token == null
                    || token == top().getWindow().getAttributes().token || token == decor.getWindowToken())) {
                shown.add(0, root);
            }
        }
        return shown;
    }

    private void print() {
        // Prints a == header with the screen's class name, then its visible texts, then any window
        // not yet printed.
        System.out.println("== " + top().getClass().getSimpleName());
        texts(top().getWindow().getDecorView());
        printWindows();
    }

    /** Prints each dialog and popup that has come up since the last call. */
    private void printWindows() {
        List<View> shown = windows();
        // Dropping closed windows lets a window that reopens print again; add returns false for
        // windows already printed.
        printedWindows.retainAll(shown);
        for (View window : shown) {
            if (printedWindows.add(window)) {
                // A window is labelled by its class name: one containing Popup is called a popup,
                // and anything else a dialog.
                System.out.println(window.getClass().getSimpleName().contains("Popup") ? "-- popup" : "-- dialog");
                texts(window);
            }
        }
    }

    private static void texts(View view) {
        // A hidden view hides its whole subtree, so the method returns before reaching the
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView counts, buttons and input fields included, and empty texts are skipped.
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
