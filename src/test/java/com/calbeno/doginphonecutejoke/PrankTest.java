/*
 * Follows the prank from the settings screen to the overlay service. Pressing Show saves the
 * chosen delay and sound switch, finishes the screen, goes home and starts ScreenSnakeService with
 * BEGIN_TIME and PLAY_SOUND extras. The tests then run that service and count overlay views in the
 * window manager. They also track every MediaPlayer created, through a Robolectric create
 * listener.
 */
package com.calbeno.doginphonecutejoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrankTest {

    private final Context mApp = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the listener set up in setUp, so index 0 is the first player.
     */
    private final List<MediaPlayer> mPlayers = new ArrayList<MediaPlayer>();

    @Before
    public void setUp() {
        // ShadowMediaPlayer plays a data source only if it has media info for it. This gives the
        // raw sound a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + mApp.getPackageName() + "/" + R.raw.sound1),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                mPlayers.add(player);
            }
        });
    }

    private SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    // presses Show and returns the service intent that it started
    private Intent show(SettingsActivity settings) {
        // Each call presses Show, which is expected to finish the settings screen, and returns the
        // service it started.
        settings.findViewById(R.id.btnShow).performClick();
        assertTrue(settings.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * Counts only SnakeSurfaceView views added through the window manager, which stand for the
     * dogs on screen.
     */
    private static int overlays() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        int dogs = 0;
        for (View view : windowManager.getViews()) {
            if (view instanceof SnakeSurfaceView)
                dogs++;
        }
        return dogs;
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showBringsTheDogAndComingBackSendsItAway() {
        SettingsActivity settings = settings();
        Intent service = show(settings);
        // Show also sends the user to the home screen, so the dog appears over whatever is there.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The defaults are no delay, seen as a BEGIN_TIME of 0, and sound on.
        assertEquals(0, service.getIntExtra("BEGIN_TIME", -1));
        assertTrue(service.getBooleanExtra("PLAY_SOUND", false));

        // startCommand(0, 1) delivers the start intent with no flags and start id 1.
        ServiceController<ScreenSnakeService> controller = Robolectric.buildService(ScreenSnakeService.class, service).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(mApp.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(mApp.getString(R.string.notifi_msg), notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's accent color comes from the notifi_small_color resource.
        assertEquals(mApp.getResources().getColor(R.color.notifi_small_color), notification.color);
        // Tapping the notification leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(1, overlays());
        // With no delay and sound on, the dog appears and a sound starts at once.
        assertTrue(mPlayers.get(0).isPlaying());
        // The clip is 500 ms, so after one second at least one replay has begun.
        idleFor(1);
        MediaPlayer again = mPlayers.get(mPlayers.size() - 1);
        // The replay uses a new player, and the first one has reached END, so each play releases
        // its player before the next starts.
        assertTrue(mPlayers.size() > 1 && again.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mPlayers.get(0)).getState());

        // Opening the main screen stops the service and removes its notification. The overlay is
        // then checked only after the service is destroyed.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(ScreenSnakeService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf(notifications).size());
        controller.destroy();
        assertEquals(0, overlays());
        // The sound stops along with the overlay.
        assertFalse(again.isPlaying());
    }

    @Test
    public void eachDelayIsChosenAloneAndReachesTheService() {
        SettingsActivity settings = settings();
        RadioButton immediately = (RadioButton) settings.findViewById(R.id.rbImmediately);
        ((RadioButton) settings.findViewById(R.id.rbTenSeconds)).setChecked(true);
        // Checking one delay option unchecks the default, so only one delay is chosen at a time.
        assertFalse(immediately.isChecked());
        Intent service = show(settings);
        assertEquals(10, service.getIntExtra("BEGIN_TIME", -1));
        Robolectric.buildService(ScreenSnakeService.class, service).create().startCommand(0, 1);
        // With a 10 second delay there is no dog after 9 seconds, and one appears at the 10th.
        idleFor(9);
        assertEquals(0, overlays());
        idleFor(1);
        assertEquals(1, overlays());

        settings = settings();
        ((RadioButton) settings.findViewById(R.id.rbCustomTime)).setChecked(true);
        ((EditText) settings.findViewById(R.id.txtCustomTime)).setText("25");
        assertEquals(25, show(settings).getIntExtra("BEGIN_TIME", -1));

        settings = settings();
        // The custom delay is saved and shown again when the settings screen is built anew.
        assertEquals("25", ((EditText) settings.findViewById(R.id.txtCustomTime)).getText().toString());
        ((RadioButton) settings.findViewById(R.id.rbCustomTime)).setChecked(true);
        ((EditText) settings.findViewById(R.id.txtCustomTime)).setText("");
        // An empty custom field is sent as 0 and saved as "0", as the next new screen shows.
        assertEquals(0, show(settings).getIntExtra("BEGIN_TIME", -1));
        assertEquals("0", ((EditText) settings().findViewById(R.id.txtCustomTime)).getText().toString());
    }

    @Test
    public void soundOffIsSavedAndPlaysNothing() {
        SettingsActivity settings = settings();
        ((Switch) settings.findViewById(R.id.swSound)).setChecked(false);
        Intent service = show(settings);
        assertFalse(service.getBooleanExtra("PLAY_SOUND", true));
        // The sound switch's off state is saved too.
        assertFalse(((Switch) settings().findViewById(R.id.swSound)).isChecked());

        Robolectric.buildService(ScreenSnakeService.class, service).create().startCommand(0, 1);
        assertEquals(1, overlays());
        // With sound off the dog still appears, but no MediaPlayer is ever created.
        assertTrue(mPlayers.isEmpty());
    }
}
