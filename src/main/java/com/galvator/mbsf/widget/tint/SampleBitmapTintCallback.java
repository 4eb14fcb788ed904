/*
 * No-op BitmapTintCallback for callers that ignore the tint outcome; override only what is needed.
 */
package com.galvator.mbsf.widget.tint;

import android.graphics.Bitmap;

/**
 * 空实现，方便不关注Bitmap染色结果的回调
 */
public class SampleBitmapTintCallback implements BitmapTintCallback {

    @Override
    public void onSuccess(Bitmap bitmap) {
    }

    @Override
    public void onFailed(Throwable t) {
    }
}
