/*
 * Smoke test: the application object is App, the main screen has its tips, more-apps and ad views,
 * and the start button opens SettingsActivity.
 */
package com.calbeno.doginphonecutejoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheAppAndOpensTheSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The application object built from the manifest must be App itself, which the other tests
        // read through static fields.
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(activity.findViewById(R.id.btnTips));
        assertNotNull(activity.findViewById(R.id.btnShowMore));
        assertNotNull(activity.findViewById(R.id.ad_view));

        activity.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
