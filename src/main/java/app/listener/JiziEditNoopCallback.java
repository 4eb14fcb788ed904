/*
 * WebView script-result callback that casts the returned value to String and then ignores it.
 */
package app.listener;

import android.webkit.ValueCallback;

public final class JiziEditNoopCallback implements ValueCallback {
    public static final JiziEditNoopCallback INSTANCE = new JiziEditNoopCallback();

    @Override
    public final void onReceiveValue(Object result) {
        String value = (String) result;
    }
}
