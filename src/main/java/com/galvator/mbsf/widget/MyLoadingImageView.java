/*
 * Shows a remote image with a loading overlay, or a line of text instead of the image. Every image
 * load first calls showLoading, which hides the text and shows the image and the overlay. It then
 * builds a Glide request into iv, passing this view and one drawable id to a
 * LoadingImageRequestListener. Each method reads the public view fields, so they must be filled
 * before any call, which the constructor's inflate-then-bind order does.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.galvator.mbsf.R;

import app.widget.LoadingImageRequestListener;
import butterknife.ButterKnife;

/**
 * 带加载圈的图片：Glide 加载期间显示 lay_loading，完成或失败后由 LoadingImageRequestListener 隐藏。
 * tv_text 用于显示文字而不是图片。
 */
public class MyLoadingImageView extends FrameLayout {
    public TextView tv_text;
    public ImageView iv;
    public LinearLayout lay_loading;
    public ProgressBar loading;

    public MyLoadingImageView(Context context) {
        this(context, null);
    }

    public MyLoadingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views directly to this
        // FrameLayout.
        View.inflate(context, R.layout.layout_loading_image_view, this);
        // Binding must come after the inflate, because the views it looks up only exist once the
        // layout is attached.
        ButterKnife.bind(this);
    }

    /**
     * Loads url through the fragment's Glide, so the request follows the fragment's lifecycle.
     * A placeholder of 0 or less means none.
     */
    public void loadImage(Fragment fragment, String url, int placeholder) {
        // The placeholder id is also passed as the error id, so the listener receives the
        // placeholder.
        load(Glide.with(fragment), url, placeholder, placeholder);
    }

    public void loadImage(Context context, String url, int placeholder, int error) {
        load(Glide.with(context), url, placeholder, error);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView.ScaleType scaleType) {
        // The scale type is set before the request, so the loaded drawable is drawn with it from
        // the first frame.
        iv.setScaleType(scaleType);
        load(Glide.with(context), url, placeholder, placeholder);
    }

    /**
     * Like loadImage, but the bitmap is decoded at the size this view is laid out with.
     */
    public void loadImageScaled(Context context, String url, int placeholder, ImageView.ScaleType scaleType) {
        iv.setScaleType(scaleType);
        showLoading();
        // As in the placeholder-only overloads, the listener is handed the placeholder id as its
        // drawable.
        RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                .listener(new LoadingImageRequestListener(this, placeholder));
        if (placeholder > 0) builder = builder.placeholder(placeholder);
        // Only a positive width and height are used. MATCH_PARENT (-1), WRAP_CONTENT (-2) or
        // missing layout params skip the override and keep Glide's default sizing. For example,
        // params of 200 x 120 px decode the bitmap at 200 x 120.
        if (getLayoutParams() != null && getLayoutParams().width > 0 && getLayoutParams().height > 0) {
            builder = builder.override(getLayoutParams().width, getLayoutParams().height);
        }
        builder.into(iv);
    }

    /**
     * Shared by the three loadImage overloads. Only the placeholder is checked for a value above
     * 0; the error id goes to the listener unchanged.
     */
    private void load(RequestManager glide, String url, int placeholder, int error) {
        showLoading();
        RequestBuilder<Drawable> builder = glide.load(url)
                .listener(new LoadingImageRequestListener(this, error));
        if (placeholder > 0) builder = builder.placeholder(placeholder);
        builder.into(iv);
    }

    /**
     * Hides any text left by setTextData so it does not cover the image while it loads.
     */
    private void showLoading() {
        tv_text.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        lay_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 显示文字（不是网址的条目）；空文字时只隐藏文字。
     */
    public void setTextData(String text) {
        tv_text.setText(text);
        // Null or "" hides the text. The image and overlay visibility are left as they were.
        tv_text.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Tints the image with a colour resource.
     */
    public void setImageTintList(int colorRes) {
        // colorRes must be a colour resource id. ColorStateList.valueOf applies that one colour in
        // every state.
        iv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }
}
