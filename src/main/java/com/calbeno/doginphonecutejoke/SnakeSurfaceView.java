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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Random;

public class SnakeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    Bitmap bmp;
    private String id = "snake";
    private int idLength = 32;

    int rotation;
    float scale, angle = 0.0F;
    float spriteX = 0.0F, spriteY = 0.0F;
    float step = 0.0F;
    boolean landscape = false;
    private final double ratioConstant = 1.63577856E6D;
    private float unusedOffset = 0.0F;
    double doBel = 0.0D;
    Paint paint = null;
    int height = 0;
    int width = 0;
    int spritePos = 1;
    boolean Move = true;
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

    private void doPaint() {
        paint = new Paint();
        getHolder().addCallback(this);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    static void sfv(SnakeSurfaceView snakeSurfaceView) {
        snakeSurfaceView.scale = (float) (snakeSurfaceView.getWidth() > snakeSurfaceView.getHeight() ? snakeSurfaceView.getHeight() : snakeSurfaceView.getWidth()) / 1440.0F * 4.0F;
        snakeSurfaceView.bmp = snakeSurfaceView.getSnake(1);
        snakeSurfaceView.width = (int) (snakeSurfaceView.bmp.getWidth() * snakeSurfaceView.scale);
        snakeSurfaceView.height = (int) (snakeSurfaceView.bmp.getHeight() * snakeSurfaceView.scale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        rotation = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach = true;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        onDetach = false;
        rotation = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        final Thread th = new Thread() {
            SnakeSurfaceView snakeSurfaceView = SnakeSurfaceView.this;

            @Override
            public void run() {
                super.run();

                sfv(snakeSurfaceView);
                while (!SnakeSurfaceView.this.onDetach) {
                    long start = System.currentTimeMillis();
                    if (snakeSurfaceView.Move) {
                        Log.e("gue ada", "dipanggil bro 1");

                        Random squence = new Random(new Random().nextInt());
                        snakeSurfaceView.Move = false;
                        snakeSurfaceView.angle = squence.nextInt(360);
                        snakeSurfaceView.doBel = Math.sin(Math.toRadians(Math.abs(snakeSurfaceView.angle - 180.0F)));
                        snakeSurfaceView.step = (float) ((double) SnakeSurfaceView.px2dpi(snakeSurfaceView.getContext(), 1.25F) * (1.0D + 1.5D * snakeSurfaceView.doBel));
                        if (rotation != 1 && rotation != 3) {
                            snakeSurfaceView.spriteX = (float) ((double) snakeSurfaceView.getWidth() + ((double) ((float) snakeSurfaceView.getHeight() - (float) snakeSurfaceView.getWidth()) / 2.0D * snakeSurfaceView.doBel) + (double) snakeSurfaceView.step);
                        } else {
                            snakeSurfaceView.spriteX = (float) ((double) snakeSurfaceView.getWidth() + ((double) ((float) snakeSurfaceView.getHeight() - (float) snakeSurfaceView.getWidth()) / 2.0D * snakeSurfaceView.doBel) + (double) snakeSurfaceView.step + (double) ((float) (snakeSurfaceView.getWidth() - snakeSurfaceView.height) / 2.0F));
                        }

                        snakeSurfaceView.spriteY = (float) (snakeSurfaceView.getHeight() - snakeSurfaceView.height) / 2.0F;
                        snakeSurfaceView.landscape = rotation == 1 || rotation == 3;
                    }
                    Canvas canvas = snakeSurfaceView.getHolder().lockCanvas();
                    if (canvas != null) {
                        snakeSurfaceView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(snakeSurfaceView.paint);
                        snakeSurfaceView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        int i = snakeSurfaceView.spritePos;
                        snakeSurfaceView.spritePos = i + 1;
                        Log.e("gue ada", "dipanggil bro 2");
                        snakeSurfaceView.bmp = snakeSurfaceView.getSnake(i % SnakeSurfaceView.this.idLength + 1);
                        snakeSurfaceView.spriteX = (float) ((double) snakeSurfaceView.spriteX - (double) snakeSurfaceView.step);


                        if (rotation != 1 && rotation != 3) {
                            if (rotation == 0) {
                                canvas.rotate(snakeSurfaceView.angle, (float) snakeSurfaceView.getWidth() / 2.0F, (float) snakeSurfaceView.getHeight() / 2.0F);
                            } else if (rotation == 2) {
                                canvas.rotate(180.0F + snakeSurfaceView.angle, (float) snakeSurfaceView.getWidth() / 2.0F, (float) snakeSurfaceView.getHeight() / 2.0F);
                            }

                            if (snakeSurfaceView.landscape) {
                                canvas.translate((float) ((double) snakeSurfaceView.spriteX - (double) ((float) (snakeSurfaceView.getHeight() - snakeSurfaceView.height) / 2.0F)), (float) ((double) snakeSurfaceView.spriteY - (double) ((float) (snakeSurfaceView.getWidth() - snakeSurfaceView.width) / 2.0F)));
                            }

                            canvas.translate(snakeSurfaceView.spriteX, snakeSurfaceView.spriteY);
                        } else {
                            if (rotation == 1) {
                                canvas.rotate(270.0F + snakeSurfaceView.angle, (float) snakeSurfaceView.getWidth() / 2.0F, (float) snakeSurfaceView.getHeight() / 2.0F);
                            } else if (rotation == 3) {
                                canvas.rotate(90.0F + snakeSurfaceView.angle, (float) snakeSurfaceView.getWidth() / 2.0F, (float) snakeSurfaceView.getHeight() / 2.0F);
                            }

                            if (!snakeSurfaceView.landscape) {
                                canvas.translate((float) ((double) snakeSurfaceView.spriteX + (double) snakeSurfaceView.spriteY), (float) ((double) snakeSurfaceView.spriteY + (double) ((float) (snakeSurfaceView.getHeight() - snakeSurfaceView.width) / 2.0F)));
                            }

                            canvas.translate(snakeSurfaceView.spriteX, snakeSurfaceView.spriteY);
                        }

                        Matrix matrix = new Matrix();
                        matrix.preScale(snakeSurfaceView.scale, snakeSurfaceView.scale);
                        canvas.drawBitmap(snakeSurfaceView.bmp, matrix, snakeSurfaceView.paint);
                        snakeSurfaceView.getHolder().unlockCanvasAndPost(canvas);
                        // sprite has left the screen: start a new run in another direction
                        if (rotation != 1 && rotation != 3 && !(snakeSurfaceView.spriteX >= -((double) snakeSurfaceView.width + (double) ((float) (snakeSurfaceView.getHeight() - snakeSurfaceView.getWidth()) / 2.0F) * snakeSurfaceView.doBel)) || (rotation == 1 || rotation == 3) && snakeSurfaceView.spriteX + snakeSurfaceView.spriteY < -((double) snakeSurfaceView.width + (double) ((float) (snakeSurfaceView.getWidth() - snakeSurfaceView.getHeight()) / 2.0F) * snakeSurfaceView.doBel)) {
                            snakeSurfaceView.Move = true;
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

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
        onDetach = true;
        try {
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }

    final Bitmap getSnake(int id) {
        int imageId = getResources().getIdentifier(this.id + id, "drawable", getContext().getPackageName());
        return BitmapFactory.decodeResource(getResources(), imageId);
    }

    public static int px2dpi(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * px + 0.5f);
    }

    public static int[] px2dpi(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return new int[]{width, height};
    }
}
