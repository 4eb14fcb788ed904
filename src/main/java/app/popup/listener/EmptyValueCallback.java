/*
 * Shared no-op ValueCallback: each received value is cast to String and then ignored.
 */
package app.popup.listener;

public final class EmptyValueCallback implements android.webkit.ValueCallback {

    public static final EmptyValueCallback INSTANCE = new EmptyValueCallback();

    @Override
    public void onReceiveValue(Object value) {
        String val = ((String) value);
    }
}
