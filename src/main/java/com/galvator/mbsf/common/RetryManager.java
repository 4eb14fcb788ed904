/*
 * Holds a retry counter, a callback offering failure and action methods, and a Handler bound to
 * the main looper, all as public fields that callers drive directly.
 */
package com.galvator.mbsf.common;

import android.os.Handler;
import android.os.Looper;

public class RetryManager {
    public int retryCount;
    public RetryManager.RetryCallback callback;
    public Handler mainHandler;

    public RetryManager(RetryCallback callback) {
        this.callback = callback;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public interface RetryCallback {

        void onFailure(String msg);

        void doSomething();

    }
}
