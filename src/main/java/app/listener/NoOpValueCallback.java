package app.listener;

import android.webkit.ValueCallback;

import com.galvator.mbsf.activity.JiziEditNewActivity;

/**
 * A shared stateless instance. The value must be a String or the cast throws.
 */
public final class NoOpValueCallback implements ValueCallback {
    public static final NoOpValueCallback instance = new NoOpValueCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        int requestCode = JiziEditNewActivity.REQ_SEARCH_AUTHOR_SELECT;
    }
}
