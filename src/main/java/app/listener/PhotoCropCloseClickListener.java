/*
 * Click listener that closes the photo crop screen by finishing the PhotoCropActivity, setting no
 * result of its own here.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.PhotoCropActivity;

public final class PhotoCropCloseClickListener implements View.OnClickListener {
    public final PhotoCropActivity activity;

    public PhotoCropCloseClickListener(PhotoCropActivity photoCropActivity) {
        this.activity = photoCropActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
