/*
 * Checks the dog's surface view and the tips screen. The view must load frames 1 to 32 up front.
 * Once its surface exists, a walking thread sizes the dog from the view's smaller side. When the
 * surface is destroyed, that thread must have ended and the bitmap must be dropped.
 */
package com.calbeno.doginphonecutejoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnakeTest {

    @Test
    public void theDogLoadsItsFramesAndStopsWithItsSurface() throws InterruptedException {
        TestSurfaceView activity = Robolectric.buildActivity(TestSurfaceView.class).setup().get();
        // TestSurfaceView sets the dog view as the first child of its content frame.
        SnakeSurfaceView dog = (SnakeSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 1; i <= 32; i++) {
            assertNotNull(dog.getSnake(i));
        }

        dog.surfaceCreated(dog.getHolder());
        Thread walk = null;
        // The walking thread is found by its class being nested in SnakeSurfaceView, as its start
        // is not returned.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == SnakeSurfaceView.class)
                walk = thread;
        }
        // Polls up to 500 times at 10 ms, five seconds at most, until the thread has set a height.
        for (int i = 0; i < 500 && dog.height == 0; i++) {
            Thread.sleep(10);
        }
        // The scale is the smaller side over 1440, times 4: a view 720 by 1280 gives 720 / 1440 ×
        // 4 = 2.0. The dog's width and height are the bitmap's sizes times that scale, truncated
        // to int.
        float scale = Math.min(dog.getWidth(), dog.getHeight()) / 1440.0F * 4.0F;
        assertEquals(scale, dog.scale, 0.0001F);
        assertEquals((int) (dog.bmp.getWidth() * scale), dog.width);
        assertEquals((int) (dog.bmp.getHeight() * scale), dog.height);
        assertTrue(dog.height > 0);

        dog.surfaceDestroyed(dog.getHolder());
        // surfaceDestroyed must not return until the thread has ended, and it clears the bitmap.
        assertFalse(walk.isAlive());
        assertNull(dog.bmp);
    }

    @Test
    public void tipsOpenFromTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnTips).performClick();
        // The tips screen is built from the intent that the main screen started, so it gets
        // whatever extras that intent carries.
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(tips.getString(R.string.tips_text), ((TextView) tips.findViewById(R.id.txtTips)).getText().toString());
    }
}
