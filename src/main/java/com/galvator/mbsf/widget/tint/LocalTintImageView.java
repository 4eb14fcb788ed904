/*
 * Recolours chosen pixels of a bitmap before showing it. A pixel is replaced by a tint colour when
 * its alpha, red, green and blue each fall inside per-channel lower and upper bounds; all other
 * pixels stay as they are. The bounds, the tint and the alpha-keeping flag come from XML
 * attributes read once in the constructors, and parseColor stores each colour as a four-entry ARGB
 * array. setTintImageBitmap hands the rule to a PixelTintProcessor and shows the bitmap that comes
 * back through BitmapTintCallback.
 */
package com.galvator.mbsf.widget.tint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import base.helper.app.pixel.tint.PixelTintProcessor;

import com.galvator.mbsf.R;

/**
 * 局部染色ImageView
 */
public class LocalTintImageView extends AppCompatImageView {
    // 上阈值ARGB
    private int[] upperThresholds = {255, 255, 255, 255};
    // 下阈值ARGB
    private int[] lowerThresholds = {0, 0, 0, 0};
    // 替换色ARGB
    private int[] tintColors = {0, 0, 0, 0};
    // 为true时保留原像素的透明度
    private boolean isDefaultAlpha = false;

    public LocalTintImageView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LocalTintImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LocalTintImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        if (null != attrs) {
            // Styleable indices as used here: 1 is the upper bound colour, 0 the lower bound
            // colour, 3 the tint colour and 2 the keep-alpha flag. Each field keeps its default
            // unless its attribute is present, so the fallback values passed to getColor are not
            // reached.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LocalTintImageView);
            if (typedArray.hasValue(1)) {
                upperThresholds = parseColor(typedArray.getColor(1, Color.argb(255, 255, 255, 255)));
            }
            if (typedArray.hasValue(0)) {
                lowerThresholds = parseColor(typedArray.getColor(0, Color.argb(0, 0, 0, 0)));
            }
            if (typedArray.hasValue(3)) {
                tintColors = parseColor(typedArray.getColor(3, Color.argb(128, 128, 128, 128)));
            }
            if (typedArray.hasValue(2)) {
                isDefaultAlpha = typedArray.getBoolean(2, false);
            }
            typedArray.recycle();
        }
    }

    // 解析色值
    private int[] parseColor(int color) {
        // Splits a packed colour into {alpha, red, green, blue}, each 0 to 255, in the index order
        // loadPixel compares against; for example, 0x80FF0000 gives {128, 255, 0, 0}.
        return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }

    // 染色逻辑
    public void setTintImageBitmap(Bitmap bitmap) {
        new PixelTintProcessor() {
            @Override
            public int loadPixel(int pixel, int a, int r, int g, int b) {
                // Bounds are inclusive at both ends and all four channels must pass; with the
                // default arrays every pixel passes. For example, with lower {0,200,200,200} and
                // upper all 255, pixel 0xFFF0F0F0 matches, while 0xFFF0F0C0 does not because its
                // blue value of 192 is below 200.
                if (a >= lowerThresholds[0] && a <= upperThresholds[0] && r >= lowerThresholds[1] &&
                        r <= upperThresholds[1] && g >= lowerThresholds[2] && g <= upperThresholds[2]
                        && b >= lowerThresholds[3] && b <= upperThresholds[3]) {
                    // Rebuilds an ARGB int from the tint channels, masking each to 8 bits; alpha
                    // is the pixel's own when isDefaultAlpha is set. With tint {255,0,0,0}, a
                    // matching 0x80F0F0F0 becomes 0xFF000000, or 0x80000000 when alpha is kept.
                    // With the default tint, every match becomes fully transparent 0x00000000.
                    return (isDefaultAlpha ? a & 0xff : tintColors[0] & 0xff) << 24
                            | (tintColors[1] & 0xff) << 16 | (tintColors[2] & 0xff) << 8 |
                            (tintColors[3] & 0xff);
                } else {
                    return pixel;
                }
            }
        }.startTint(bitmap, new BitmapTintCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onFailed(Throwable t) {
                // Sets the drawable that is already shown, so a failed tint leaves the view's
                // current image in place.
                setImageDrawable(getDrawable());
            }
        });
    }

}
