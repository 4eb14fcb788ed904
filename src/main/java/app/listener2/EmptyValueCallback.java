/*
 * Shared stateless callback that casts each received value to String and then discards it, so
 * results are ignored.
 */
package app.listener2;

import com.tencent.smtt.sdk.ValueCallback;

public final class EmptyValueCallback implements ValueCallback {
    public static final EmptyValueCallback INSTANCE = new EmptyValueCallback();

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
    }
}
