/*
 * Shows the start page of a web section, chosen by the "type" extra, in a JavaScript-enabled
 * WebView. Link clicks are not followed in place: each one caught by the WebViewClient opens in
 * WebCollectDetailActivity, so this screen stays on the section's start page. A progress bar is
 * shown while a page loads and the top bar title follows the page title.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.base.BaseActivity;

/**
 * 消息里的网页栏目（type 1 = scwf，2 = dlgy）：显示栏目首页，点开的链接在 WebCollectDetailActivity 里打开。
 */
public class WebCollectMainActivity extends BaseActivity {

    private View mProgressBar;
    private WebView mWebView;

    public static void safeStart(Activity activity, int type) {
        Intent intent = new Intent(activity, WebCollectMainActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_collect;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 1.
        final int type = getIntent().getIntExtra("type", 1);
        mProgressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.webView);
        topBar.setLeftButton(R.mipmap.ic_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels navigation in this WebView, so the link loads only in the
                // new detail screen.
                WebCollectDetailActivity.safeStart(activity, request.getUrl().toString());
                return true;
            }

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
                // A null title becomes an empty string so the top bar never shows stale text.
                topBar.setTitle(title == null ? "" : title);
            }
        });
        // Type 2 loads collect/dlgy.html under the server base URL; any other value, including the
        // default 1, loads collect/scwf.html.
        mWebView.loadUrl(ServerConfig.baseUrl + "collect/" + (type == 2 ? "dlgy" : "scwf") + ".html");
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
