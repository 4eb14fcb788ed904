/*
 * Shared ValueCallback that casts the received value to String and then discards it.
 */
package app.listener;

import android.webkit.ValueCallback;

public final class NoOpPreviewCallback implements ValueCallback {
    public static final NoOpPreviewCallback instance = new NoOpPreviewCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
    }
}
