/*
 * Runs as a foreground service that lays a full-screen view from a layout over everything else on
 * screen, optionally after a delay, and loops a sound. onCreate posts the ongoing notification,
 * onStartCommand reads BEGIN_TIME (seconds) and PLAY_SOUND from the intent, and then either shows
 * the overlay at once or posts message 1 to ServiceHandler. The handler's constructor stores the
 * service in screenSnakeService, which the rest of the code uses to reach it. onDestroy removes
 * the overlay, cancels any pending message and frees the player.
 */
package com.calbeno.doginphonecutejoke;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;

public class ScreenSnakeService extends Service {

    /**
     * Seconds to wait before showing the overlay.
     */
    private int delay = 0;

    // handler for the delayed start
    private ServiceHandler mHandler;
    /**
     * Written by the ServiceHandler constructor, which runs inside this class's constructor, so it
     * points at this service before any callback uses it.
     */
    private ScreenSnakeService screenSnakeService;

    //layout service
    private WindowManager.LayoutParams lParams;
    private WindowManager windowManager;
    private View view;

    private boolean isPlaySound;

    private NotificationManager notifManager;
    private MediaPlayer mPlayer;

    public ScreenSnakeService() {
        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread when the system creates the service, so showSnake later runs on the main thread.
        mHandler = new ServiceHandler(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (notifManager == null)
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // build notification bar
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent notifyIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses any existing
        // PendingIntent and replaces its extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        builder.setContentIntent(pendingIntent);
        // Set required fields, including the small icon, the
        // notification title, and text.
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.notifi_msg));
        builder.setTicker(getString(R.string.notifi_msg));
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setColor(getResources().getColor(R.color.notifi_small_color));

        Notification notification = builder.build();
        // Puts the service in the foreground with notification ID 123, so the notification stays
        // while the service runs.
        startForeground(NOTIFICATION_ID, notification);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as when the system restarts the service, means no delay and sound on.
        // BEGIN_TIME 10 gives a message after 10 * 1000 = 10000 ms.
        delay = intent != null ? intent.getIntExtra("BEGIN_TIME", 0) : 0;
        isPlaySound = intent == null || intent.getBooleanExtra("PLAY_SOUND", true);

        // Zero or negative delays show the overlay immediately.
        if (delay > 0)
            mHandler.sendEmptyMessageDelayed(1, delay * 1000);
        else
            screenSnakeService.showSnake();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Shows the overlay when the delayed start message arrives.
     */
    public class ServiceHandler extends Handler {
        public ServiceHandler(ScreenSnakeService service) {
            screenSnakeService = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the delayed-start message, is acted on.
            switch (msg.what) {
                case 1:
                    screenSnakeService.showSnake();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    static final int NOTIFICATION_ID = 123;

    private void showSnake() {
        lParams = new WindowManager.LayoutParams();
        // A system window type, so the view draws above other apps' windows rather than inside an
        // activity.
        lParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        lParams.format = PixelFormat.TRANSPARENT;

        // NOT_FOCUSABLE and NOT_TOUCHABLE let touches and keys pass through to the apps
        // underneath, KEEP_SCREEN_ON stops the screen sleeping, the LAYOUT flags let it cover the
        // whole screen, and SHOW_WHEN_LOCKED keeps it over the lock screen.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        lParams.flags = flags;
        lParams.x = 0;
        lParams.y = 0;
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // BEHIND makes the overlay follow the orientation of whatever activity is beneath it.
        lParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        view = View.inflate(this, R.layout.layout_snakesurfaceview, null);
        // The inflated view is kept in a field so onDestroy can remove it from the window manager.
        windowManager.addView(view, lParams);
        if (isPlaySound)
            playSound();
    }

    /**
     * Frees any previous player before creating a new one. The completion listener calls this
     * method again, so the sound loops until onDestroy releases the player.
     */
    private void playSound(){
        if(mPlayer != null){
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(ScreenSnakeService.this, R.raw.sound1);
        mPlayer.start();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                screenSnakeService.playSound();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            windowManager.removeView(view);
        }

        mHandler.removeMessages(1);

        if(mPlayer != null){
            // Stopping and nulling the player ends the loop, because it stops the completion
            // callback that would start playback again.
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }

        super.onDestroy();
    }

}
