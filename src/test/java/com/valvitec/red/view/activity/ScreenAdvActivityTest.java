/*
 * Checks the full-screen ad that counts down three seconds on its skip label, then opens the home
 * screen and finishes. Skipping early instead opens the guide when no version is stored, and the
 * countdown then starts nothing more.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdvActivityTest {

    /** Opened as SplashActivity opens it when the screen ad's status is 1. */
    private static ScreenAdvActivity open() {
        Intent intent = new Intent().putExtra("adv_img", "http://127.0.0.1:1/ad.png");
        return Robolectric.buildActivity(ScreenAdvActivity.class, intent).setup().get();
    }

    @Test
    public void countsDownThreeSecondsThenOpensTheHomeScreen() {
        // With a stored version the countdown leads home; the skip test stores none and lands on
        // the guide.
        PreferenceUtils.setPrefString(DDApplication.getInstance(), "version", "1");
        ScreenAdvActivity ad = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the label shows 2 seconds left.
        assertEquals("跳过 2s", ((TextView) ad.findViewById(R.id.tv_jump)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At two seconds nothing has started yet; the third second is what triggers the home
        // screen.
        assertNull(shadowOf(ad).getNextStartedActivity());
        assertFalse(ad.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeFragmentActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skipOnANewInstallOpensTheGuideOnce() {
        ScreenAdvActivity ad = open();
        ad.findViewById(R.id.tv_jump).performClick();
        assertEquals(NavigateActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
        // Idling past the full countdown shows that skipping stops the timer, so no second screen
        // is started after the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }
}
