/*
 * Puts a Glide-loaded bitmap into the crop view, publishes it through HomeFragment's static
 * fields, then has the activity update its view state via runOnUiThread.
 */
package app.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.activity.RecognizeCropActivity;
import com.galvator.mbsf.fragment.HomeFragment;

public class RecognizeCropBitmapTarget extends SimpleTarget {

    public final RecognizeCropActivity activity;

    public RecognizeCropBitmapTarget(RecognizeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @NonNull Transition transition){
        Bitmap b = (Bitmap)resource;
        if (b != null) {
            this.activity.mCropImageView.setImageBitmap(b);
            // When mFrom is "jizi" the static source bitmap keeps its old value; calling equals on
            // the literal also copes with a null mFrom.
            if (!"jizi".equals(this.activity.mFrom)) {
                HomeFragment.sSrcBitmap = b;
            }
            // hasUpdate is set true in both cases; RecognizeUploadProgressCallback sets it back to
            // false on each upload progress report.
            HomeFragment.hasUpdate = true;
            this.activity.runOnUiThread(new CropViewStateRunnable(this));
        }
    }
}
