/*
 * Robolectric check that the welcome screen, on a fresh install, goes on to start the guide
 * screen. The backend is set up once for the class, and TestSupport.settle runs after each test.
 */
package com.alteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alteto.android.activity.GuideActivity;
import com.alteto.android.activity.WelComeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        TestSupport.settle();
    }

    @Test
    public void freshInstallMovesOnToTheGuide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it polled, since a lambda can
        // capture only effectively final locals. The poll stops at the first started activity, so
        // any other screen started first fails the assertion below.
        final Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
