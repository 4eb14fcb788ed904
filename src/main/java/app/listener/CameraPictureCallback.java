/*
 * Receives captured picture bytes from the camera and has Glide decode them into a square bitmap
 * delivered to a CameraCropImageTarget for the crop screen.
 */
package app.listener;

import android.hardware.Camera;

import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvator.mbsf.activity.CameraCropActivity;

public final class CameraPictureCallback implements Camera.PictureCallback {
    public final CameraCropActivity activity;

    public CameraPictureCallback(CameraCropActivity cameraCropActivity) {
        this.activity = cameraCropActivity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // A null capture is ignored.
        if (data != null) {
            int size = ScreenUtils.getScreenWidth(activity);
            // Both sides equal the screen width, so on a 1080-pixel-wide screen the image is
            // center-cropped to 1080 by 1080; memory and disk caches are bypassed so each capture
            // is decoded fresh.
            Glide.with(activity).asBitmap().load(data)
                    .override(size, size).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new CameraCropImageTarget(activity));
        }
    }
}
