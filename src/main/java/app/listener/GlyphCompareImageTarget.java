/*
 * Glide target for GlyphCompareActivity. Once the image is decoded, it is handed to the activity
 * through setSelectedAfterBitmap.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.activity.GlyphCompareActivity;

public class GlyphCompareImageTarget extends CustomTarget {
    public final GlyphCompareActivity activity;

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The resource is cast directly, so the request must load a Bitmap or a ClassCastException
        // follows.
        Bitmap selBitmap = (Bitmap) resource;
        activity.setSelectedAfterBitmap(selBitmap);
    }

    public GlyphCompareImageTarget(GlyphCompareActivity glyphCompareActivity) {
        this.activity = glyphCompareActivity;
    }
}
