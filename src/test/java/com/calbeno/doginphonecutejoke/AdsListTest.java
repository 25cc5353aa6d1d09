/*
 * Checks the promoted-apps lists against the static lists in App. The main and settings screens
 * show at most App.adsShowCount entries, each sized to a share of the strip. The more-apps screen
 * shows every entry. Tapping any entry starts an ACTION_VIEW intent for that app's url.
 */
package com.calbeno.doginphonecutejoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsListTest {

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.adsListView);
    }

    @Test
    public void shippedAppsReachEachScreenAndATapOpensTheirAddress() {
        // The shipped list must be longer than the cap, or the strip counts below could not show
        // the cap at work.
        assertTrue(App.adsList.size() > App.adsShowCount);
        assertEquals(App.adsList.size(), App.randList.size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = list(main);
        assertEquals(App.adsShowCount, strip.getChildCount());
        // The item width comes from LinearLayoutPagerManager dividing the strip's width by the
        // cap.
        assertEquals(strip.getWidth() / App.adsShowCount, strip.getChildAt(0).getWidth());
        String name = ((TextView) strip.getChildAt(0).findViewById(R.id.txtName)).getText().toString();
        strip.getChildAt(0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = null;
        // The url is found by the displayed name, not by position, so the check holds whatever
        // order the strip shows its entries in.
        for (AdsModel ads : App.adsList) {
            if (ads.name.equals(name))
                url = ads.url;
        }
        assertEquals(url, view.getDataString());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(App.adsShowCount, list(settings).getChildCount());

        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        assertEquals(App.adsList.size(), list(more).getChildCount());
        list(more).getChildAt(1).performClick();
        // Here the position is used directly: the more-apps list's second child is expected to be
        // the second entry of App.adsList.
        assertEquals(App.adsList.get(1).url, shadowOf(more).getNextStartedActivity().getDataString());
        shadowOf(more).clickMenuItem(android.R.id.home);
        assertTrue(more.isFinishing());
    }

    @Test
    public void fewerAppsThanTheCapAreAllShown() {
        // Cuts both static lists to two entries, below the cap, so each capped screen must show
        // all of them instead of adsShowCount.
        App.adsList = new ArrayList<AdsModel>(App.adsList.subList(0, 2));
        App.randList = new ArrayList<AdsModel>(App.adsList);

        assertEquals(2, list(Robolectric.buildActivity(MainActivity.class).setup().get()).getChildCount());
        assertEquals(2, list(Robolectric.buildActivity(SettingsActivity.class).setup().get()).getChildCount());
    }
}
