package app.listener2;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Shared instance. A non-String value throws ClassCastException; otherwise nothing happens.
 */
public final class IgnoreValueCallback implements ValueCallback {
    public static final IgnoreValueCallback INSTANCE = new IgnoreValueCallback();

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
    }
}
