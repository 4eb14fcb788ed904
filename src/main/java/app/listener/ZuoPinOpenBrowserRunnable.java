/*
 * Runnable that opens a URL in an outside app. It builds an ACTION_VIEW Intent for the parsed URL
 * and starts it from the ZuoPinVideoActivity's activity field.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;

import com.galvator.mbsf.activity.ZuoPinVideoActivity;

public final class ZuoPinOpenBrowserRunnable implements Runnable {
    public final ZuoPinVideoActivity activity;
    public final String url;

    public ZuoPinOpenBrowserRunnable(ZuoPinVideoActivity zuoPinVideoActivity, String url) {
        this.activity = zuoPinVideoActivity;
        this.url = url;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Wrapping the Intent in a chooser makes the system list every app that can handle the URI
        // instead of using a default one.
        activity.activity.startActivity(Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
    }
}
