/*
 * Builds a dictionary screen for one character. onCreateView reads the key, turns on JavaScript in
 * the web view, links page progress to the bar, shows the host's image when one is set and calls
 * load, which sets the label and opens the page. Choosing a new character on the search screen
 * comes back through onActivityResult, which replaces the key and reloads. The web view is
 * destroyed together with the fragment's view.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.DictionaryActivity;
import com.galvator.mbsf.activity.SearchActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.base.BaseFragment;

/**
 * Dictionary page of one character (argument "key") in a web view, with the character's image
 * when the host activity has one. Tapping the key picks another character; back closes through
 * the callback.
 */
public class DictionaryFragment extends BaseFragment {

    public interface DictionaryFragmentCallBack {
        void onBack();
    }

    private static final int REQUEST_KEY = 0;

    public ImageView ivBack;
    public TextView tvKey;
    public WebView webview;
    public ProgressBar mProgressBar;
    public ImageView iv_hanzi_image;

    private DictionaryFragmentCallBack mCallBack;
    private Unbinder unbinder;
    private String key;

    public void setDictionaryFragmentCallBack(DictionaryFragmentCallBack callBack) {
        mCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dictionary, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A missing bundle or key gives an empty key, so load still builds a URL with an empty key
        // value.
        key = getArguments() == null ? "" : getArguments().getString("key", "");
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again on the next load.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        if (activity instanceof DictionaryActivity && !TextUtils.isEmpty(((DictionaryActivity) activity).hanzi_image)) {
            iv_hanzi_image.setVisibility(View.VISIBLE);
            Glide.with(this).load(((DictionaryActivity) activity).hanzi_image).into(iv_hanzi_image);
        } else {
            iv_hanzi_image.setVisibility(View.GONE);
        }
        load();
        return view;
    }

    private void load() {
        tvKey.setText(key);
        // Uri.encode percent-encodes the key; for example, "ab c" becomes ab%20c.
        webview.loadUrl(ServerConfig.baseUrl + "dictionary.html?key=" + Uri.encode(key));
    }

    /**
     * Back is passed to the callback; with no callback set, the tap does nothing.
     */
    public void iv_back(View view) {
        if (mCallBack != null) {
            mCallBack.onBack();
        }
    }

    public void tv_key(View view) {
        // The request code lets onActivityResult recognize this result. "key_zi", the current key
        // and the hint are passed to SearchActivity as they stand.
        startActivityForResult(SearchActivity.intent(activity, "key_zi", key, "请输入汉字"), REQUEST_KEY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_KEY && resultCode == Activity.RESULT_OK && data != null) {
            // The new key replaces the old one before load runs, so the label and the page both
            // follow it.
            key = data.getStringExtra("key");
            // The image belongs to the first character only.
            iv_hanzi_image.setVisibility(View.GONE);
            load();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before unbinding because unbind clears the bound fields, and
        // webview would then be null.
        webview.destroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
