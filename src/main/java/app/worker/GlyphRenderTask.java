/*
 * Background job that renders the first code point of a text as a bitmap and reports the result
 * through the renderer's main handler. It asks the renderer to load a glyph by the code point's
 * hex form, and if none comes back it builds a placeholder from the code point instead. Either
 * bitmap is stored in the renderer's glyph cache under the caller's key before the callback is
 * posted. Any exception goes to the callback as a failure.
 */
package app.worker;

import android.graphics.Bitmap;

import com.galvator.mbsf.common.VariantCharRenderer;

public final class GlyphRenderTask implements Runnable {
    public final VariantCharRenderer renderer;
    public final String text;
    public final int width;
    public final int height;
    public final String cacheKey;
    public final VariantCharRenderer.RenderCallback callback;

    public GlyphRenderTask(VariantCharRenderer renderer, String text, int width, int height, String cacheKey, VariantCharRenderer.RenderCallback callback) {
        this.renderer = renderer;
        this.text = text;
        this.width = width;
        this.height = height;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        VariantCharRenderer renderer = this.renderer;
        String text = this.text;
        int width = this.width;
        int height = this.height;
        String cacheKey = this.cacheKey;
        VariantCharRenderer.RenderCallback callback = this.callback;
        Bitmap placeholder;
        try {
            // Only the first code point is used; for example, text "A" gives 65 and hex "41".
            // Empty text makes codePointAt throw, and the catch reports it as a failure.
            int codePoint = text.codePointAt(0);
            String hex = Integer.toHexString(codePoint);
            hex.toUpperCase();
            Bitmap glyph = renderer.loadGlyph(hex, width, height);
            if (glyph != null) {
                renderer.glyphCache.put(cacheKey, glyph);
                renderer.mainHandler.post(new GlyphSuccessNotifier(text, callback, glyph));
            } else {
                // 没有可用字形时生成占位图
                placeholder = renderer.createPlaceholder(codePoint, width, height);
                renderer.glyphCache.put(cacheKey, placeholder);
                renderer.mainHandler.post(() -> callback.onSuccess(placeholder));
            }
        } catch (Exception e) {
            renderer.mainHandler.post(new GlyphFailureNotifier(callback, e));
        }
    }
}
