/*
 * Receives a Glide-loaded bitmap for CameraCropActivity and shows it in the activity's image view.
 * It then schedules a CropRunnable on the activity handler 300 ms later.
 */
package app.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.activity.CameraCropActivity;

public class CameraCropImageTarget extends SimpleTarget {
    public final CameraCropActivity activity;

    @Override
    public void onResourceReady(@NonNull Object resource, @NonNull Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Any error while setting the bitmap is swallowed, so the delayed crop step is still
        // posted.
        try {
            activity.imageView.setImageBitmap(bitmap);
        } catch (Throwable ignored) {
        }
        activity.handler.postDelayed(new CropRunnable(this), 300L);
    }

    public CameraCropImageTarget(CameraCropActivity cameraCropActivity) {
        activity = cameraCropActivity;
    }
}
