/*
 * Stacks two full-size children: a GestureCropImageView, then a CropView added after it. The
 * CropView draws on top and is offered touches first; callers reach both views through the
 * getters.
 */
package com.galvator.mbsf.widget.mycrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvator.mbsf.graphy.cropview.CropView;
import com.galvator.mbsf.widget.crop.GestureCropImageView;

/**
 * 认字裁剪区：下层是可拖动缩放的图片，上层是框选视图。
 */
public class MyCropView extends FrameLayout {

    private final GestureCropImageView cropImageView;
    private final CropView overlayView;

    public MyCropView(Context context) {
        this(context, null);
    }

    public MyCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new CropView(context);
        // Adding order sets drawing order, so the image must be added before the overlay.
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public CropView getOverlayView() {
        return overlayView;
    }
}
