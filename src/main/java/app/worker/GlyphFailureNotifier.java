/*
 * Runnable that reports a render failure by passing only the exception's message to the callback's
 * onFailure; GlyphRenderTask posts it to the renderer's main handler.
 */
package app.worker;

import com.galvator.mbsf.common.VariantCharRenderer;

public final class GlyphFailureNotifier implements Runnable {
    public final VariantCharRenderer.RenderCallback callback;
    public final Exception exception;

    public GlyphFailureNotifier(VariantCharRenderer.RenderCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.exception.getMessage());
    }
}
