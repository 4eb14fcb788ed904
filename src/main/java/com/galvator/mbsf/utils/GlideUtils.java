/*
 * Wraps Glide so callers can load a URL into an ImageView at the image's full original size,
 * optionally with a placeholder view shown while the request runs. Both load methods do nothing
 * for a null or empty URL. The placeholder is made visible before the request starts, and the
 * listener hides it again on either success or failure.
 */
package com.galvator.mbsf.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {


    /**
     * The placeholder may be null, since every use of it is null-checked.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, View placeholder) {
        // Returns before touching the placeholder, so an empty URL leaves it in whatever
        // visibility it already had.
        if (TextUtils.isEmpty(url)) return;
        if (placeholder != null) placeholder.setVisibility(View.VISIBLE);
        // Load at the original size; the placeholder is hidden once loading finishes
        Glide.with(imageView.getContext())
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener() {
                    // Returning false lets Glide go on with its default failure handling for the
                    // target view.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (placeholder != null) placeholder.setVisibility(View.GONE);
                        //in error case
                        return false;
                    }

                    // Returning false lets Glide set the loaded drawable on the ImageView itself.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        if (placeholder != null) placeholder.setVisibility(View.GONE);
                        //in complete case
                        return false;
                    }
                })
                .into(imageView);
    }

  /**
   * Loads the image at its original size
   */
  public static void loadImage(String url, ImageView imageView) {
    if (TextUtils.isEmpty(url)) return;
    // Glide.with on the view's context ties the request to that context's lifecycle.
    Glide.with(imageView.getContext())
        .load(url)
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .into(imageView);
  }

  /**
   * Callback shape for handing a loaded Bitmap to a caller.
   */
  public interface GlideListener {
    void onResourceReady(Bitmap bitmap);
  }
}
