/*
 * Kotlin Function0 that triggers refresh on the ZuoPinVideoActivity each time it is invoked and
 * returns null as it has no value.
 */
package app.listener;

import com.galvator.mbsf.activity.ZuoPinVideoActivity;

import kotlin.jvm.functions.Function0;

public final class ZuoPinVideoInvoker implements Function0 {
    public final ZuoPinVideoActivity activity;

    public ZuoPinVideoInvoker(ZuoPinVideoActivity zuoPinVideoActivity) {
        this.activity = zuoPinVideoActivity;
    }

    @Override
    public final Object invoke() {
        activity.refresh();
        return null;
    }
}
