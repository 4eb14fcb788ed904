/*
 * Plays a server-hosted player page in a WebView inside a dialog and turns the page's link taps
 * into app actions. openVideo puts vid and gid into the fragment arguments. onCreateView reads
 * them back into a query string, subscribes the presenter, creates the FavoriteHelper and loads
 * the page. VideoWebViewClient shows the loading view while a page loads and intercepts every
 * navigation, choosing an action from the link's last path segment. onDestroyView destroys the
 * WebView and releases the helper and presenter, so none of them may be used afterwards. Presenter
 * errors appear as toasts; the other IBaseView callbacks do nothing.
 */
package com.galvator.mbsf.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util.ToastUtils;
import app.util.WebSettingsHelper;
import app.widget.FavoritePopupRunnable;

import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.common.FavoriteHelper;
import com.galvator.mbsf.dialog.PaymentDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays one glyph video (the server's player page) in a dialog. The page's fav / unfav links
 * (un)favourite the video the same way as in ZuoPinVideoActivity.
 */
public class OpenVideoDialog extends DialogFragment implements IBaseView {

    /**
     * Created in onCreateView and released in onDestroyView. The client reaches it to fetch folder
     * lists.
     */
    public FavoriteHelper mHelper;
    public View anchor;
    private WebView mWebView;
    private View loading;
    /**
     * Lives as long as the dialog object. It is subscribed with this view in onCreateView and
     * unsubscribed in onDestroyView.
     */
    private final ZuoPinPagePresenterImpl presenter = new ZuoPinPagePresenterImpl();

    /**
     * @param vid the video
     * @param gid the glyph, "" when the video alone is played
     */
    public static OpenVideoDialog openVideo(String vid, String gid) {
        // The values go into the arguments Bundle, not fields, so a recreated fragment can still
        // read them in onCreateView.
        OpenVideoDialog dialog = new OpenVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        bundle.putString("gid", gid);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set. getDialog is
        // only non-null when the fragment is shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_open_video, container, false);
        mWebView = view.findViewById(R.id.mWebView);
        loading = view.findViewById(R.id.loading);
        anchor = view.findViewById(R.id.anchor);
        // With a black background the player area stays black instead of the WebView's default
        // white until the page paints.
        mWebView.setBackgroundColor(Color.BLACK);
        WebSettingsHelper.applyWebSettings(mWebView.getSettings());
        // The client gets this dialog so it can reach loading, presenter and mHelper.
        mWebView.setWebViewClient(new VideoWebViewClient(this));

        presenter.subscribe(this);
        mHelper = new FavoriteHelper(getActivity(), FavoriteHelper.FAV_TYPE_VIDEO);

        RequestBean bean = new RequestBean();
        // Defaulting to "" puts an empty parameter in the query instead of null when a key is
        // absent.
        bean.addParams("vid", getArguments().getString("vid", ""));
        bean.addParams("gid", getArguments().getString("gid", ""));
        // The player page (as in ZuoPinVideoActivity).
        mWebView.loadUrl(ServerConfig.baseUrl + "glyph/video/play?" + RequestBean.getQueryParameter(bean.getParams()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Done in onStart, once the dialog window exists: the width fills the screen and the
            // height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a second destroy a no-op; child views are removed
        // before the WebView is destroyed.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mHelper.onReleased();
        presenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void loadDataSuccess(Object o) {
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
    }

    /**
     * Keeps the dialog in this$0. The page callbacks touch this$0.loading, so they rely on the
     * dialog's view still being alive.
     */
    public static class VideoWebViewClient extends WebViewClient {
        public final OpenVideoDialog this$0;

        public VideoWebViewClient(OpenVideoDialog dialog) {
            this$0 = dialog;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            this$0.loading.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            this$0.loading.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback can fire for any failing resource of the page, not just the main
            // document; each failure hides the loading view.
            super.onReceivedError(view, request, error);
            this$0.loading.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For example, a link ending in /fav?vid=12 gives last "fav" and vid "12".
            // Uri.getQueryParameter returns null when the link has no vid.
            Uri uri = Uri.parse(url);
            String last = uri.getLastPathSegment();
            String vid = uri.getQueryParameter("vid");
            if ("fav".equals(last)) {
                // The favourite is recorded, then the folder list is fetched to offer a move.
                this$0.presenter.fav_add(vid, "");
                // The folder list request gets a FavoritePopupRunnable built from this client and
                // the vid.
                this$0.mHelper.getFolderList(new FavoritePopupRunnable(this, vid));
            } else if ("unfav".equals(last)) {
                // Unfavourites the single vid, wrapped in a list.
                this$0.presenter.fav_delete(Arrays.asList(vid));
            } else if ("show".equals(last)) {
                // Opens the glyph named by the link's gid. The host activity is cast to
                // BaseActivity, so it must be one.
                GlyphDetailActivity.safeStart((BaseActivity) this$0.requireActivity(), uri.getQueryParameter("gid"), "", null, true, new ArrayList<>());
            } else if ("purchase".equals(last)) {
                // Any link reaches this code, and true is always returned, so the WebView itself
                // never navigates away from the player page.
                PaymentDialogFragment.showDialog(this$0.requireActivity(), PaymentDialogFragment.TYPE_VIP);
            }
            // "play" and any other link stay inside the player.
            return true;
        }
    }
}
