/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.tbs:tbssdk, not served by any registry):
 * only the members the app calls, handing on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * The X5 core download. This stand-in runs on the system WebView, so there is no core to
 * download: nothing is ever downloading and startDownload has nothing to do.
 */
public class TbsDownloader {
    public static boolean isDownloading() {
        return false;
    }

    public static void startDownload(Context context) {
    }
}
