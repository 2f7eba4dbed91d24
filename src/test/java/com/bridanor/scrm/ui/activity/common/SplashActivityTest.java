/*
 * Starts the splash screen with a launcher intent and advances the main looper in simulated time
 * to see what it opens after its wait. On a first start a consent dialog appears, and login
 * follows only after the right-hand button is pressed. Once an account has logged in, a later
 * start goes to main. Closing the splash before its wait ends must start nothing.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Launching the app from its icon. */
public class SplashActivityTest extends AppTest {

    /**
     * The main action with the launcher category matches how the system starts the app from its
     * icon.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    @Test
    public void firstStartAsksForConsentThenOpensLogin() {
        SplashActivity splash = start(SplashActivity.class, launcher());
        // Two seconds of simulated time carry the splash past its wait, so the consent dialog is
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("温馨提示"));

        // The right-hand button accepts, and two more seconds let the splash move on to login.
        dialog.findViewById(R.id.btn_alert_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity next = next(splash);
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void aStoredLoginGoesStraightToMain() {
        SplashActivity first = start(SplashActivity.class, launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class, next(first).getClass());
        login("13800000001", "sales123");

        // The stored login from the helper is what sends this second start to main.
        SplashActivity again = start(SplashActivity.class, launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashClosedWithinTheWaitOpensNothing() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "privacyPolicy", false);
        // setup() returns a controller, so the activity can be paused, stopped and destroyed by
        // hand one second into the wait.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.pause().stop().destroy();
        // Two more seconds go past the end of the wait, and nothing started shows that the pending
        // step did not run after the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
