/*
 * Shows one author's page in a WebView. The name passed to safeStart titles the screen and is sent
 * as the request's "name" parameter, and the reply's URL is loaded once loadDataSuccess receives
 * it. The reply is kept so the 百科 button can later load its encyclopedia link into the same view.
 * The 作品 button opens the works list by name, and the back button walks the WebView's history
 * before closing the screen.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ToastUtils;
import app.util.WebSettingsHelper;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.AuthorDetailPresenterImpl;
import com.galvator.mbsf.api.view.AuthorDetailView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.AuthorDetailBean;
import com.galvator.mbsf.bean.RequestBean;

/**
 * 生平业绩：the biography page of one author; 作品 lists the author's works, 百科 opens the
 * encyclopedia entry in the same web view.
 */
public class AuthorDetailActivity extends MyBaseActivity<AuthorDetailView, AuthorDetailPresenterImpl> implements AuthorDetailView {

    public TextView titleTxt;
    public WebView webview;
    public ImageView leftButton;
    public TextView rightTxt;
    public TextView rightTxt2;

    private String mName;
    private AuthorDetailBean mBean;

    /**
     * initView reads the name back from the "name" extra, so this is the way in that fills the
     * title and the request.
     */
    public static void safeStart(Context context, String name) {
        context.startActivity(new Intent(context, AuthorDetailActivity.class).putExtra("name", name));
    }

    @Override
    public AuthorDetailPresenterImpl getPresenter() {
        return new AuthorDetailPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_detail;
    }

    @Override
    public void initView() {
        mName = getIntent().getStringExtra("name");
        // The requested name is the title until a reply with a non-empty _title replaces it.
        titleTxt.setText(mName);
        WebSettingsHelper.applyWebSettings(webview.getSettings());
        // With a WebViewClient set, links open inside this view instead of going to a browser,
        // which is what gives left_button a history to step back through.
        webview.setWebViewClient(new WebViewClient());
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("name", mName);
        presenter.author_details(requestBean, true);
    }

    @Override
    public void loadDataSuccess(AuthorDetailBean bean) {
        // Kept for right_txt2, which ignores taps until a reply has arrived.
        mBean = bean;
        if (!TextUtils.isEmpty(bean._title)) titleTxt.setText(bean._title);
        // The 百科 button is hidden when the reply has no encyclopedia link, so it is shown only
        // when right_txt2 has something to load.
        rightTxt2.setVisibility(TextUtils.isEmpty(bean.get_baike()) ? View.GONE : View.VISIBLE);
        webview.loadUrl(bean._url);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    public void left_button(View view) {
        // Back inside the page first (e.g. from 百科 to the biography).
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    public void right_txt(View view) {
        // Uses the name from the intent, not the reply, so the works list opens even before the
        // detail reply arrives; type 1 and the name go as extras, and the name is also the title.
        startActivity(new Intent(activity, ZitieZuopingListActivity.class).putExtra("type", 1).putExtra("name", mName).putExtra("title", mName));
    }

    public void right_txt2(View view) {
        // Loads into the same WebView, so the back button's goBack returns to the biography first.
        if (mBean != null && !TextUtils.isEmpty(mBean.get_baike())) webview.loadUrl(mBean.get_baike());
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity is torn down; the view must not be used after
        // this.
        webview.destroy();
        super.onDestroy();
    }
}
