/*
 * Runnable that delivers a rendered glyph bitmap to the callback's onSuccess; GlyphRenderTask
 * posts it to the renderer's main handler, so the callback runs on that handler's thread.
 */
package app.worker;

import android.graphics.Bitmap;

import com.galvator.mbsf.common.VariantCharRenderer;

public final class GlyphSuccessNotifier implements Runnable {
    public final String text;
    public final VariantCharRenderer.RenderCallback callback;
    public final Bitmap bitmap;

    public GlyphSuccessNotifier(String text, VariantCharRenderer.RenderCallback callback, Bitmap bitmap) {
        this.text = text;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.bitmap);
    }
}
