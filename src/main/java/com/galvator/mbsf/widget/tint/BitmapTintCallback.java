/*
 * Callback receiving a tinted bitmap on success, or the failure cause.
 */
package com.galvator.mbsf.widget.tint;

import android.graphics.Bitmap;

/**
 * 染色完成后回调图片
 */
public interface BitmapTintCallback {
    void onSuccess(Bitmap bitmap);
    void onFailed(Throwable t);
}
