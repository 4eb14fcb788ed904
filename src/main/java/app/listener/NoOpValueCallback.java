/*
 * Shared ValueCallback whose onReceiveValue casts the value to String and otherwise does nothing
 * with it.
 */
package app.listener;

import android.webkit.ValueCallback;

public final class NoOpValueCallback implements ValueCallback {
    public static final NoOpValueCallback instance = new NoOpValueCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
    }
}
