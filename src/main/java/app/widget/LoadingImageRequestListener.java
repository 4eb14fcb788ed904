/*
 * Glide listener tied to a MyLoadingImageView. It hides the loading layout when a request
 * finishes, whether it succeeds or fails. On failure it also shows a placeholder resource, if one
 * was given, and clears the image background.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvator.mbsf.widget.MyLoadingImageView;

/**
 * 简单的 RequestListener：加载完成或失败时隐藏 loading，加载失败时设置占位图。
 */
public class LoadingImageRequestListener implements RequestListener<Drawable> {
    public final MyLoadingImageView view;
    public final int placeholderRes;

    public LoadingImageRequestListener(MyLoadingImageView view, int placeholderRes) {
        this.view = view;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // 失败时隐藏 loading 并展示占位图
        view.lay_loading.setVisibility(View.GONE);
        // Resource ids are positive, so 0 or a negative value means no placeholder.
        if (placeholderRes > 0) view.iv.setImageResource(placeholderRes);
        // Color 0 is fully transparent.
        view.iv.setBackgroundColor(0);
        // Returning false lets Glide go on handling the failure on the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // 加载完成时隐藏 loading
        view.lay_loading.setVisibility(View.GONE);
        // Returning false lets Glide still set the loaded drawable on the target.
        return false;
    }
}
