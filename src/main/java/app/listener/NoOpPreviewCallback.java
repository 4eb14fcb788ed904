package app.listener;

import android.webkit.ValueCallback;

import com.galvator.mbsf.activity.JiziPreviewActivity;

/**
 * A shared stateless instance. The value must be a String or the cast throws.
 */
public final class NoOpPreviewCallback implements ValueCallback {
    public static final NoOpPreviewCallback instance = new NoOpPreviewCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        int requestCode = JiziPreviewActivity.REQUEST_CODE;
    }
}
