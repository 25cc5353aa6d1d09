/*
 * Animates a sprite on a transparent surface drawn above other views, sending it across the screen
 * in a straight line at a random angle and then starting another run. When the surface is created,
 * a render thread sizes the sprite and then loops. Whenever Move is set, it picks an angle, a
 * speed and a start position. On every pass it clears the canvas, loads the next of 32 numbered
 * drawable frames, moves the sprite by step, rotates the canvas to match the angle and display
 * rotation, and draws. The UI-thread callbacks and the render thread share these fields, and
 * surfaceDestroyed stops the loop and waits for the thread before recycling the bitmap.
 */
package com.calbeno.doginphonecutejoke;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Random;

public class SnakeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    Bitmap bmp;
    private String namePrefix = "snake";
    /**
     * Frames are looked up as namePrefix plus a number from 1 to frameCount, so resources snake1
     * through snake32 are cycled.
     */
    private int frameCount = 32;

    /**
     * Display rotation, one of the Surface.ROTATION_ constants; it chooses both the canvas
     * rotation and the start and exit formulas.
     */
    int rotation;
    float scale, angle = 0.0F;
    float spriteX = 0.0F, spriteY = 0.0F;
    /**
     * Pixels the sprite moves per frame during the current run.
     */
    float step = 0.0F;
    /**
     * Records whether the current run began in a 90 or 270 rotation, so a later rotation change
     * can be offset during the draw.
     */
    boolean landscape = false;
    private final double ratioConstant = 1.63577856E6D;
    private float unusedOffset = 0.0F;
    double angleSin = 0.0D;
    Paint paint = null;
    int height = 0;
    int width = 0;
    int spritePos = 1;
    /**
     * Starts true so the first loop pass sets up a run; the loop resets it to true once the sprite
     * has left the screen.
     */
    boolean Move = true;
    /**
     * Volatile so the render thread sees a stop request written from the UI thread.
     */
    private volatile boolean onDetach = false;
    private Thread mThread;

    public SnakeSurfaceView(Context context) {
        super(context);
        doPaint();
    }

    public SnakeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doPaint();
    }

    public SnakeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doPaint();
    }

    @TargetApi(21)
    public SnakeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        doPaint();
    }

    /**
     * Every constructor calls this, so the surface lifecycle always drives the render thread, and
     * the transparent, on-top surface lets only the sprite cover the views below.
     */
    private void doPaint() {
        paint = new Paint();
        getHolder().addCallback(this);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Scale is the shorter view side divided by 1440, times 4; a 1080 by 1920 view gives 1080 /
     * 1440 * 4 = 3.0. Width and height are the scaled size of frame 1, which the run and exit
     * maths use.
     */
    static void setUpSprite(SnakeSurfaceView snakeSurfaceView) {
        snakeSurfaceView.scale = (snakeSurfaceView.getWidth() > snakeSurfaceView.getHeight() ? snakeSurfaceView.getHeight() : snakeSurfaceView.getWidth()) / 1440.0F * 4.0F;
        snakeSurfaceView.bmp = snakeSurfaceView.getSnake(1);
        snakeSurfaceView.width = (int) (snakeSurfaceView.bmp.getWidth() * snakeSurfaceView.scale);
        snakeSurfaceView.height = (int) (snakeSurfaceView.bmp.getHeight() * snakeSurfaceView.scale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the rotation so the running loop picks up the new orientation on its next
        // frame.
        rotation = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach = true;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Cleared so a recreated surface gets a live loop after an earlier detach or destroy.
        onDetach = false;
        rotation = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        final Thread th = new Thread() {

            @Override
            public void run() {
                super.run();

                setUpSprite(SnakeSurfaceView.this);
                while (!onDetach) {
                    long start = System.currentTimeMillis();
                    if (Move) {
                        Log.e("gue ada", "dipanggil bro 1");

                        Random random = new Random(new Random().nextInt());
                        Move = false;
                        angle = random.nextInt(360);
                        // angleSin is largest when the angle is 90 or 270 and zero at 0 or 180;
                        // with angle 90, |90 - 180| = 90 gives sin = 1.
                        angleSin = Math.sin(Math.toRadians(Math.abs(angle - 180.0F)));
                        // With a density of 2, dp2px(1.25) = 3, so the step ranges from 3 px when
                        // angleSin is 0 to 3 * 2.5 = 7.5 px when angleSin is 1.
                        step = (float) (dp2px(getContext(), 1.25F) * (1.0D + 1.5D * angleSin));
                        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
                            // The run starts just past the right edge, with an extra offset for
                            // diagonal angles; one step is added because the draw subtracts step
                            // before the first frame.
                            spriteX = (float) (getWidth() + (getHeight() - (float) getWidth()) / 2.0D * angleSin + step);
                        } else {
                            spriteX = (float) (getWidth() + (getHeight() - (float) getWidth()) / 2.0D * angleSin + step + (getWidth() - height) / 2.0F);
                        }

                        // Centres the sprite vertically in the unrotated frame.
                        spriteY = (getHeight() - height) / 2.0F;
                        landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
                    }
                    // lockCanvas may return null while the surface is unavailable; the frame is
                    // then skipped, but the pacing below still runs.
                    Canvas canvas = getHolder().lockCanvas();
                    if (canvas != null) {
                        // CLEAR wipes the previous frame to transparent, and SRC then makes the
                        // bitmap replace pixels instead of blending with them.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        Log.e("gue ada", "dipanggil bro 2");
                        // spritePos 1 gives frame 2, spritePos 31 gives frame 32, and spritePos 32
                        // wraps back to frame 1.
                        bmp = getSnake(spritePos++ % frameCount + 1);
                        spriteX -= step;


                        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
                            if (rotation == Surface.ROTATION_0) {
                                // The sprite always moves toward negative x, so rotating the whole
                                // canvas around its centre by angle turns that into the run's
                                // direction.
                                canvas.rotate(angle, getWidth() / 2.0F, getHeight() / 2.0F);
                            } else if (rotation == Surface.ROTATION_180) {
                                canvas.rotate(180.0F + angle, getWidth() / 2.0F, getHeight() / 2.0F);
                            }

                            // Applies an extra shift when the run began in a 90 or 270 rotation
                            // but the display now reports 0 or 180.
                            if (landscape) {
                                canvas.translate(spriteX - (getHeight() - height) / 2.0F, spriteY - (getWidth() - width) / 2.0F);
                            }

                            canvas.translate(spriteX, spriteY);
                        } else {
                            if (rotation == Surface.ROTATION_90) {
                                canvas.rotate(270.0F + angle, getWidth() / 2.0F, getHeight() / 2.0F);
                            } else if (rotation == Surface.ROTATION_270) {
                                canvas.rotate(90.0F + angle, getWidth() / 2.0F, getHeight() / 2.0F);
                            }

                            if (!landscape) {
                                canvas.translate(spriteX + spriteY, spriteY + (getHeight() - width) / 2.0F);
                            }

                            canvas.translate(spriteX, spriteY);
                        }

                        Matrix matrix = new Matrix();
                        matrix.preScale(scale, scale);
                        canvas.drawBitmap(bmp, matrix, paint);
                        getHolder().unlockCanvasAndPost(canvas);
                        // sprite has left the screen: start a new run in another direction
                        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270 && !(spriteX >= -(width + (getHeight() - getWidth()) / 2.0F * angleSin)) || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && spriteX + spriteY < -(width + (getWidth() - getHeight()) / 2.0F * angleSin)) {
                            // The off-screen threshold is the sprite width plus the same
                            // angle-scaled margin used at the start, so the whole sprite has
                            // passed before the next run begins after a 300 ms pause.
                            Move = true;
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Each pass is paced to about 6 ms; if drawing took 2 ms, the thread sleeps 4
                    // ms, and if it took longer there is no sleep.
                    long end = 6L - (System.currentTimeMillis() - start);
                    if (end > 0L) {
                        try {
                            Thread.sleep(end);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        th.start();
        mThread = th;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the loop and joins the thread so it can no longer lock the canvas or read bmp once
        // this returns.
        onDetach = true;
        try {
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Runs only after the join, so the render thread can no longer be drawing this bitmap when
        // it is recycled.
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }

    final Bitmap getSnake(int frame) {
        // Resolves a drawable by name, for example snake7, in this app's package.
        int imageId = getResources().getIdentifier(namePrefix + frame, "drawable", getContext().getPackageName());
        return BitmapFactory.decodeResource(getResources(), imageId);
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 1.25 dp at density 1.5 gives
        // 1.875 + 0.5 = 2.375, which becomes 2.
        return (int) (scale * dp + 0.5f);
    }

    public static int[] screenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Returns the display size in pixels in the order width, height.
        return new int[]{width, height};
    }
}
