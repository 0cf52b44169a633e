/*
 * Checks SplashAdActivity under Robolectric by recording, in order, the adListener extra of every
 * local broadcast on the ad action. Each test starts the activity with an application id and a
 * space id. It then advances the main looper's virtual clock so delayed work runs, and checks the
 * recorded events and whether the activity is finishing.
 */
package com.elrazo.adhub_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    /**
     * Filled on the main looper as broadcasts arrive; JUnit creates a new test instance per test,
     * so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("adListener"));
            }
        }, new IntentFilter("broadcast.com.hkrt.adhub_plugin.AdBroadcastReceiver"));
    }

    private ActivityController<SplashAdActivity> start(String spaceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra("applicationID", "app-1")
                .putExtra("spaceID", spaceId);
        // setup() drives the activity to the resumed state before returning.
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    private static void runFor(int seconds) {
        // Runs every main-looper task due within the given seconds of virtual time; 0 runs only
        // tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void adIsShownReportedAndFinishesWhenItEnds() {
        SplashAdActivity activity = start("space-1").get();
        // Ten virtual seconds are enough here for the ad to load, show and close.
        runFor(10);
        assertEquals(Arrays.asList("adLoaded", "adShown", "adClosed"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptySpaceIdFailsToLoadAndFinishesAtOnce() {
        SplashAdActivity activity = start("").get();
        // With an empty space id the failure is delivered without delay, so idling for zero
        // seconds is enough to see it.
        runFor(0);
        assertEquals(Arrays.asList("adFailedToLoad"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWhilePausedFinishesOnNextResume() {
        ActivityController<SplashAdActivity> controller = start("space-1");
        controller.pause();
        // While the activity is paused the close is still reported, but finishing waits until it
        // is resumed.
        runFor(10);
        assertEquals("adClosed", events.get(events.size() - 1));
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backIsConsumed() {
        SplashAdActivity activity = start("space-1").get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is sent as a down event followed by an up event, the full press that back handling
        // reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
