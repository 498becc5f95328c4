/*
 * Checks the splash screen's delayed start. Nothing starts within four seconds of looper time. In
 * the fifth second it opens the login screen, or the dashboard when a user is saved.
 */
package com.brilaro.star.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent afterSplash() {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        // Four seconds is still too early; the intent must appear only within the next second.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginWithoutSavedUser() {
        assertEquals(LoginImageTeal.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void splashOpensDashboardForSavedUser() {
        // A saved email is enough for the splash to skip the login screen.
        TestSupport.saveUser("asha@example.com");
        assertEquals(Dashboard4.class.getName(), afterSplash().getComponent().getClassName());
    }
}
