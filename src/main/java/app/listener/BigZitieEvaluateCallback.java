/*
 * Receives the result of a WebView script evaluation through one shared, stateless instance and
 * casts it to a String.
 */
package app.listener;

import android.webkit.ValueCallback;

public final class BigZitieEvaluateCallback implements ValueCallback {

    public static final BigZitieEvaluateCallback instance = new BigZitieEvaluateCallback();

    @Override
    public final void onReceiveValue(Object result) {
        String value = (String)result;
    }
}
