/*
 * Base for the app's Robolectric tests. The content server starts once per test class, and the
 * device media provider is registered with its files laid out before each test. Helpers drive the
 * main looper, follow started screens and inspect view trees. Screens started through start and
 * follow get the looper running afterwards, so posted work lands before assertions.
 */
package com.ai.videoeffects;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.DeviceMedia;
import server.ContentServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the content server and the device stand-in: starts
 * screens the way the app starts them and runs the main looper while background work finishes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Before
    public void setUpDevice() throws Exception {
        Robolectric.setupContentProvider(DeviceMedia.class, DeviceMedia.AUTHORITY);
        DeviceMedia.layFiles();
    }

    /** Runs the main looper (and its clock) until the condition holds, failing after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so background threads get real time to
        // finish.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            step();
        }
    }

    /** Runs the main looper for about the given time, letting timers and background work post back. */
    public static void run(long ms) {
        // Each step sleeps at least 10 ms of real time while advancing the looper clock by 100 ms.
        // So run(300) makes at most about 30 steps and moves looper time up to about 3 s.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs queued main-thread work and moves the looper clock forward, firing delayed posts
        // that fall due in that span.
        looper.idleFor(Duration.ofMillis(100));
        try {
            // The short real sleep lets background threads run and post their results back before
            // the next idle.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupted flag, which catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and becoming visible, and the
        // intent carries its extras in.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(300);
        return activity;
    }

    /** The next screen the app started (from any activity), launched as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once; peekNextStartedActivity in the tests leaves it queued.
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // The class comes from the intent's component name, and the same intent is passed on so
        // the new screen sees its extras.
        return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Fails when a visible label under root gets no room or wraps: each reads whole on one line. */
    public static void readsWhole(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            String label = ((TextView) root).getText().toString();
            // The label itself is the failure message, so a failed run names the text that did not
            // fit.
            assertTrue(label, root.getWidth() > 0 && root.getHeight() > 0 && ((TextView) root).getLineCount() == 1);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                readsWhole(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** A finger tap at the middle of the view, given to whatever the screen shows there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre. Dispatching from the root lets hit testing pick
        // whatever lies on top at that point, which is not necessarily this view.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
