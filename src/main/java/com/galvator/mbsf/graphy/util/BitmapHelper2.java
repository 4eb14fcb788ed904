/*
 * Converts bitmaps for the mounting filters. bitmap2Gray desaturates synchronously on the caller's
 * thread. processBinary splits pixels into text and background on one shared worker thread, then
 * hands the new bitmap to a Callback on the main thread.
 */
package com.galvator.mbsf.graphy.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 装裱滤镜用的位图处理：去色（灰度）与二值化（字色 / 底色）。二值化在后台线程里做，结果回到主线程交给 Callback。
 */
public final class BitmapHelper2 {
    public static final BitmapHelper2 INSTANCE = new BitmapHelper2();
    /** 颜色参数为这个值时表示"未指定"：字 / 底保留原来的像素 */
    public static final int NO_COLOR = 404;

    /**
     * With one worker thread, queued binarizations never overlap and they finish in the order they
     * were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void callback(Bitmap result);
    }

    private BitmapHelper2() {
    }

    /** 灰度图 */
    public Bitmap bitmap2Gray(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to its grey level and keeps its alpha; the source bitmap is
        // not modified.
        cm.setSaturation(0F);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(src, 0F, 0F, paint);
        return out;
    }

    /**
     * 二值化：亮度低于全图平均亮度的为字（textColor），其余为底（backColor）；透明像素算底。
     */
    public void processBinary(Bitmap src, int textColor, int backColor, Callback cb) {
        // With a null source nothing is queued and the callback is never called.
        if (src == null) {
            return;
        }
        executor.execute(() -> {
            int w = src.getWidth();
            int h = src.getHeight();
            int[] pixels = new int[w * h];
            src.getPixels(pixels, 0, w, 0, 0, w, h);
            long sum = 0;
            int counted = 0;
            for (int p : pixels) {
                // Only pixels with alpha of at least 128 count toward the mean, so transparent
                // margins do not shift the threshold.
                if ((p >>> 24) >= 128) {
                    sum += luminance(p);
                    counted++;
                }
            }
            // Example: one opaque black and one opaque white pixel give sum 255 and counted 2, so
            // the threshold is 127. Black (0) becomes text and white (255) becomes background.
            // With no opaque pixel the threshold falls back to 128.
            int threshold = counted == 0 ? 128 : (int) (sum / counted);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                boolean ink = (p >>> 24) >= 128 && luminance(p) < threshold;
                if (ink && textColor != NO_COLOR) {
                    pixels[i] = textColor;
                } else if (!ink && backColor != NO_COLOR) {
                    pixels[i] = backColor;
                }
            }
            Bitmap out = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            mainHandler.post(() -> cb.callback(out));
        });
    }

    private static int luminance(int p) {
        // The weights 299, 587 and 114 sum to 1000, and integer division keeps the result in 0 to
        // 255; pure red 0xFFFF0000 gives 76245 / 1000 = 76.
        return (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
    }
}
