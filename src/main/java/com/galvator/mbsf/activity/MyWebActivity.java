/*
 * Opens one URL in an X5 web view. A loading view is shown while pages load, and the title comes
 * from the extra or else from the page. The page also supports pull-to-refresh and full-screen
 * video. After each page loads, a script records the last touched image; a long press runs a
 * second script that passes that image as a PNG data URL to Base64ImageCallback. For full-screen
 * video the custom view goes into webLayout and rl_root is hidden; hideCustomView undoes both when
 * the page leaves full screen or back is pressed. The web view is paused, resumed and destroyed
 * along with the activity.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listener.Base64ImageCallback;
import app.listener.MyWebBackListener;
import app.listener.WebRefreshListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.widget.FixWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 内置浏览器：打开 extra "url"，标题取 extra "title"，没有时用网页标题。
 * 下拉刷新重新加载；长按网页里的图片弹出预览，可保存到相册；网页视频可全屏。
 */
public class MyWebActivity extends BaseActivity {
    /** 只用来让别处先加载这个类，值不被读取。 */
    public static int initMarker;

    /** 记下最后按到的图片，长按时把它画成 base64 的 PNG 交回来。 */
    private static final String JS_TRACK_IMAGE = "document.addEventListener('touchstart',function(e){"
            + "window.__pressedImg=(e.target&&e.target.tagName=='IMG')?e.target:null;},true);";
    /**
     * Draws the remembered image onto a canvas at its natural size and returns a PNG data URL. It
     * returns an empty string when nothing was pressed or the canvas cannot be exported.
     */
    private static final String JS_PRESSED_IMAGE = "(function(){var i=window.__pressedImg;if(!i)return '';"
            + "try{var c=document.createElement('canvas');c.width=i.naturalWidth;c.height=i.naturalHeight;"
            + "c.getContext('2d').drawImage(i,0,0);return c.toDataURL('image/png');}catch(e){return '';}})()";

    public View rl_root;
    public View return_back;
    public FixWebView webview;
    public FrameLayout webLayout;
    public SmartRefreshLayout mRefreshLayout;
    public View loading;

    private TextView mTitleView;
    /**
     * Non-null exactly while a full-screen video is shown. Back handling and hideCustomView test
     * it.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public static void safeStart(Context context, String url) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_web;
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.tv_web_title);
        // Captured by the chrome client below, so a non-empty extra title always takes precedence
        // over page titles.
        final String title = getIntent().getStringExtra("title");
        mTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
        return_back.setOnClickListener(new MyWebBackListener(this));

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                // Installed again after every page load, because each new document starts without
                // the listener.
                view.evaluateJavascript(JS_TRACK_IMAGE, null);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    mTitleView.setText(pageTitle);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // 全屏视频：视频放进 webLayout 盖住网页，顶栏隐藏
                mCustomView = view;
                mCustomViewCallback = callback;
                rl_root.setVisibility(View.GONE);
                webLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                webLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        webview.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                webview.evaluateJavascript(JS_PRESSED_IMAGE, new Base64ImageCallback(MyWebActivity.this));
                // Returns false so the long press is not consumed and the web view's own handling
                // still runs.
                return false;
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new WebRefreshListener(this));

        // Without a url extra nothing is loaded.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    private void hideCustomView() {
        if (mCustomView == null) {
            return;
        }
        webLayout.removeView(mCustomView);
        webLayout.setVisibility(View.GONE);
        rl_root.setVisibility(View.VISIBLE);
        mCustomView = null;
        if (mCustomViewCallback != null) {
            // Tells the web view that the full-screen view is gone, then drops the callback so it
            // is called only once.
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }

    /** 返回：先退出全屏视频，再在网页历史里后退，都没有时关闭页面。 */
    @Override
    public void onBackPressedSupport() {
        if (mCustomView != null) {
            hideCustomView();
        } else if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        webview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
