/*
 * Shows a brand image that is tinted by the LocalTintImageView threshold rule in night mode and
 * shown unchanged otherwise. The XML image is captured once at construction and applied right
 * away. loadBrandImage then fetches a bitmap by URL through Glide and routes it through the same
 * night-mode choice. When Glide clears or fails the load, the view falls back to the captured XML
 * image.
 */
package com.galvator.mbsf.widget.tint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.MainApplication;

/**
 * 品牌图染色ImageView
 */
public class BrandImageView extends LocalTintImageView {
    // The image the XML gives, shown again when a load is cleared or fails.
    private final Drawable defaultDrawable;

    public BrandImageView(@NonNull Context context) {
        this(context, null);
    }

    public BrandImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after the parent constructors have applied the XML attributes, so this holds the
        // XML src image, or null when none is set.
        defaultDrawable = getDrawable();
        setDefaultBitmap();
    }

    /**
     * Expects the XML image to be a BitmapDrawable. Does nothing when the XML sets no image.
     */
    private void setDefaultBitmap() {
        Drawable drawable = defaultDrawable;
        if (null != drawable) {
            BitmapDrawable drawable1 = (BitmapDrawable) drawable;
            Bitmap bitmap = drawable1.getBitmap();
            // Night mode is read at the moment the bitmap is applied; this class does not revisit
            // that choice afterwards.
            if (MainApplication.isNightMode()) {
                setTintImageBitmap(bitmap);
            } else {
                setImageBitmap(bitmap);
            }
        }
    }

    public void loadBrandImage(String url) {
        // The target is bound to this view, and Glide tracks one request per target view, so a new
        // call clears any earlier request on it.
        Glide.with(BrandImageView.this)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .load(url)
                .override(Target.SIZE_ORIGINAL)
                .into(new CustomViewTarget<BrandImageView, Bitmap>(BrandImageView.this) {

                    // A loaded bitmap takes the same night-mode branch as the XML image, so both
                    // sources are tinted by the same thresholds.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (MainApplication.isNightMode()) {
                            setTintImageBitmap(resource);
                        } else {
                            setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {
                        // 资源被清除时恢复默认图片
                        setDefaultBitmap();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // 加载失败时恢复默认图片
                        setDefaultBitmap();
                    }
                });
    }
}
