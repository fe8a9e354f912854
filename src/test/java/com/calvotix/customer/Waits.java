/*
 * Polls a condition up to 500 times, 20 ms apart, idling the main looper before each check so that
 * work posted by other threads runs first. It returns at the first true result and otherwise fails
 * the test with an AssertionError.
 */
package com.calvotix.customer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * The tests' one wait for what other threads (the app's request threads, the server stand-in)
 * bring about.
 */
public final class Waits {

    private Waits() {
    }

    /** Waits (10 s at most) until the condition holds, running the main looper meanwhile. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }
}
