package com.calbeno.doginphonecutejoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // StartApp's ads as the app calls them, counted
    static class CountingStartAppAd extends StartAppAd {
        int shown, resumed, paused;

        CountingStartAppAd(Context context) {
            super(context);
        }

        @Override
        public boolean showAd() {
            shown++;
            return false;
        }

        @Override
        public void onResume() {
            resumed++;
        }

        @Override
        public void onPause() {
            paused++;
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test builds its own activity.
     */
    private ActivityController<MainActivity> mController = Robolectric.buildActivity(MainActivity.class);
    private CountingStartAppAd mStartAppAd;

    @After
    public void tearDown() {
        // Both switches are static, so they are reset here or they would carry into the tests that
        // run after.
        AdRequest.testFill = false;
        App.enabledAds = true;
    }

    private LinearLayout start() {
        MainActivity main = mController.setup().get();
        // The counter is installed only after setup, so any calls made while the activity was
        // created reach the earlier object. That is why paused and resumed start from zero.
        mStartAppAd = new CountingStartAppAd(main);
        App.getInstance().startAppAd = mStartAppAd;
        return (LinearLayout) main.findViewById(R.id.ad_view);
    }

    private static void waitForAds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void press(int button) {
        mController.get().findViewById(button).performClick();
    }

    @Test
    public void bannerFallsBackToStartAppWhenAdMobFails() {
        LinearLayout adView = start();
        // Nothing is attached yet because the AdMob load has not answered.
        assertEquals(0, adView.getChildCount());
        waitForAds();
        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof Banner);
    }

    @Test
    public void adMobShowsWhenItFills() {
        AdRequest.testFill = true;
        LinearLayout adView = start();
        waitForAds();
        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof AdView);

        // Even with AdMob filling, the first press still counts one StartApp show. After a second
        // of loading, the second press leaves the count at 1.
        press(R.id.btnStart);
        assertEquals(1, mStartAppAd.shown);
        waitForAds();
        press(R.id.btnTips);
        assertEquals(1, mStartAppAd.shown);
    }

    @Test
    public void interstitialFallsBackToStartAppAndTheScreenReachesIt() {
        start();
        press(R.id.btnStart);
        waitForAds();
        press(R.id.btnTips);
        // With no AdMob fill, each of the two presses falls back to StartApp.
        assertEquals(2, mStartAppAd.shown);

        // One pause and one resume of the activity reach App's StartApp object exactly once each.
        mController.pause().resume();
        assertEquals(1, mStartAppAd.paused);
        assertEquals(1, mStartAppAd.resumed);
    }

    @Test
    public void adsSwitchedOffShowNothing() {
        // With ads switched off, the banner area is hidden and a press shows no StartApp ad.
        App.enabledAds = false;
        LinearLayout adView = start();
        waitForAds();
        assertEquals(View.GONE, adView.getVisibility());
        press(R.id.btnStart);
        assertEquals(0, mStartAppAd.shown);
    }
}
