/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.tbs:tbssdk, not served by any registry):
 * only the members the app calls, handing on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * X5 set-up. The stand-in's "core" is the system WebView, which is always there: init reports
 * success on the main thread; the core download and its settings have nothing to act on.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(true);
                }
            }
        });
    }

    /** No download ever runs, so the listener is never called. */
    public static void setTbsListener(TbsListener listener) {
    }

    public static void reset(Context context) {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean withoutWifi) {
    }

    public static void setCoreMinVersion(int version) {
    }
}
