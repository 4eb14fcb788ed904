/*
 * Produces glyph bitmaps for variant characters. loadGlyph reads a cached PNG named by code point
 * and scales it, and createPlaceholder draws the character with the default font. The cache
 * directory is created in the constructor, and the LRU cache and main-thread handler are public
 * fields for callers.
 */
package com.galvator.mbsf.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;

/**
 * 异体字渲染（app.worker.GlyphRenderTask / CacheCleaner 用它）：缓存目录里的字形图（<十六进制码位>.png）、
 * 内存缓存，没有字形时用系统字体画一张占位图；结果通过 mainHandler 回到主线程。
 */
public class VariantCharRenderer {

    public interface RenderCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String message);
    }

    public final File cacheDir;
    /**
     * With sizeOf not overridden, the limit of 64 counts entries, not bytes.
     */
    public final LruCache<String, Bitmap> glyphCache = new LruCache<>(64);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VariantCharRenderer(Context context) {
        cacheDir = new File(context.getCacheDir(), "variant_glyph");
        cacheDir.mkdirs();
    }

    // 读取缓存目录中的字形图并缩放到 width x height，没有则返回 null
    public Bitmap loadGlyph(String hexCodePoint, int width, int height) {
        File file = new File(cacheDir, hexCodePoint + ".png");
        if (!file.exists()) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The result is null both when the file is missing and when it fails to decode.
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // 用系统字体把字符画在中间，作为占位图
    public Bitmap createPlaceholder(int codePoint, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(width, height) * 0.8f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centring example: a 100×100 bitmap gives text size 80. If ascent is -74 and descent is
        // 19, baseline = 50 - (-55)/2 = 77.5.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        // Character.toChars yields a surrogate pair for code points above U+FFFF, so those
        // characters are drawn as well.
        canvas.drawText(new String(Character.toChars(codePoint)), width / 2f, baseline, paint);
        return bitmap;
    }
}
