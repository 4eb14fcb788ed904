package app.listener;

import android.webkit.ValueCallback;

/**
 * WebView script-result callback that casts the returned value to String and then ignores it.
 */
public final class JiziPreviewNoopCallback implements ValueCallback {
    public static final JiziPreviewNoopCallback INSTANCE = new JiziPreviewNoopCallback();

    @Override
    public final void onReceiveValue(Object result) {
        String value = (String) result;
    }
}
