/*
 * Runs the subclass's per-pixel color function over a copy of a bitmap's pixels on a new
 * background thread. It then posts the new bitmap, or any throwable, to the main thread.
 */
package base.helper.app.pixel.tint;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.galvator.mbsf.widget.tint.BitmapTintCallback;

/**
 * 逐像素染色：子类在 loadPixel 里决定每个像素的新颜色。
 * 在后台线程处理，结果（新的位图或异常）回到主线程交给 callback。
 */
public abstract class PixelTintProcessor {

    /**
     * Called on the worker thread with the packed pixel and its parts, for example 0x80FF0000
     * gives a=128, r=255, g=0, b=0; it returns the packed new color.
     */
    public abstract int loadPixel(int pixel, int a, int r, int g, int b);

    public void startTint(final Bitmap bitmap, final BitmapTintCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A 1000×1000 bitmap needs a one-million-int array, about 4 MB; running out of
                // memory is caught and reported as a failure.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    pixels[i] = loadPixel(p, Color.alpha(p), Color.red(p), Color.green(p), Color.blue(p));
                }
                Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                handler.post(() -> callback.onSuccess(result));
            } catch (Throwable t) {
                handler.post(() -> callback.onFailed(t));
            }
        }).start();
    }
}
