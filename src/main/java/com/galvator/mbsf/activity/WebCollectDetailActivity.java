/*
 * Opens one web page passed in the "url" extra in a JavaScript-enabled WebView, with a progress
 * bar shown while a page loads and the top bar titled from the page. Nothing loads when the extra
 * is missing or empty, and the WebView is destroyed with the activity.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.listener.WebCollectFinishListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;

/**
 * 网页栏目里点开的一条：显示 extra "url" 的网页，标题取网页标题，左上角关闭。
 */
public class WebCollectDetailActivity extends BaseActivity {

    private View mProgressBar;
    private WebView mWebView;

    public static void safeStart(Context context, String url) {
        Intent intent = new Intent(context, WebCollectDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_collect;
    }

    @Override
    public void initView() {
        mProgressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.webView);
        // The close button goes through WebCollectFinishListener, which gets this activity.
        topBar.setLeftButton(R.mipmap.ic_x, new WebCollectFinishListener(this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page without a title clears the top bar title rather than leaving the previous
                // one.
                topBar.setTitle(title == null ? "" : title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the activity is still valid.
        mWebView.destroy();
        super.onDestroy();
    }
}
