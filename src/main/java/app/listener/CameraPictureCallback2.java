/*
 * Takes the bytes of a captured camera picture and has Glide decode them into a bitmap. The bitmap
 * goes to a RecognizeCropBitmapTarget for the crop activity.
 */
package app.listener;

import android.hardware.Camera;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvator.mbsf.activity.RecognizeCropActivity;

public final class CameraPictureCallback2 implements Camera.PictureCallback {
    public final RecognizeCropActivity activity;

    public CameraPictureCallback2(RecognizeCropActivity crop) {
        this.activity = crop;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        RecognizeCropActivity activity = this.activity;
        // When data is null, nothing is loaded.
        if (data != null) {
            // The memory and disk caches are both bypassed, so each shot is decoded fresh.
            // override(1080, 1920) sets the requested decode size.
            Glide.with(activity).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).load(data).override(1080, 1920)
                    .into(new RecognizeCropBitmapTarget(activity));
        }
    }
}
