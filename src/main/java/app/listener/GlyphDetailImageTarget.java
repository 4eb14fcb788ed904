/*
 * Glide target that stores the loaded bitmap as the detail screen's mSrcBitmap and shows it in its
 * mTouchView.
 */
package app.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.activity.GlyphDetailActivity;

public class GlyphDetailImageTarget extends SimpleTarget {
    public final GlyphDetailActivity.ImageLoader loader;

    public GlyphDetailImageTarget(GlyphDetailActivity.ImageLoader imageLoader) {
        loader = imageLoader;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Skipped when the outer loader is canceled or the bitmap is null, so a late result never
        // replaces the current image.
        if (!loader.outer.isCanceled() && bitmap != null) {
            loader.outer.mSrcBitmap = bitmap;
            loader.outer.mTouchView.setImageBitmap(bitmap);
        }
    }
}
