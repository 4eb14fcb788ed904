/*
 * Saves the cropped image to the activity's output URI and reports the outcome as the activity
 * result. The crop, compression and result intent run in one try block whose finally closes the
 * output stream, ignoring a failure to close.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.galvator.mbsf.activity.PhotoCropActivity;

import java.io.IOException;
import java.io.OutputStream;

public final class PhotoCropSaveClickListener implements View.OnClickListener {
    public final PhotoCropActivity activity;

    public PhotoCropSaveClickListener(PhotoCropActivity photoCropActivity) {
        this.activity = photoCropActivity;
    }

    @Override
    public final void onClick(View view) {
        OutputStream stream = null;
        try {
            Bitmap bitmap = activity.cropImageView.cropImage();
            if (bitmap != null) {
                stream = activity.getContentResolver().openOutputStream(activity.outputUri);
                // JPEG at quality 60 of 100; the bitmap is recycled right after, so it must not be
                // used again below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                bitmap.recycle();
                Uri outputUri = activity.outputUri;
                float targetAspectRatio = activity.cropImageView.getTargetAspectRatio();
                // -1 is Activity.RESULT_OK; the intent carries the output URI and the crop aspect
                // ratio under the two extra keys.
                activity.setResult(-1,
                        new Intent().putExtra("com.galvator.mbsf.OutputUri", outputUri)
                        .putExtra("com.galvator.mbsf.CropAspectRatio", targetAspectRatio));
                activity.finish();
            } else {
                // A null crop reports an error through setResultError but does not finish, unlike
                // the exception path.
                activity.setResultError(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            activity.setResultError(e);
            activity.finish();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
