/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.tbs:tbssdk, not served by any registry):
 * only the members the app calls, handing on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

/** Browser-chrome events of a WebView; the defaults do what the system WebView does. */
public class WebChromeClient {

    /** false: the WebView shows its own prompt dialog. */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
