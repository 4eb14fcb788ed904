/*
 * Receives a bitmap loaded by Glide for an image view inside an alert dialog and then shows the
 * dialog; when Glide clears the load, the dialog is dismissed.
 */
package app.listener;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.activity.MyWebActivity;

// Shows the loaded bitmap in the dialog unless the dialog is already showing
public class GlideDialogImageTarget extends CustomTarget {

    public final AlertDialog dialog;
    public final ImageView imageView;

    public GlideDialogImageTarget(MyWebActivity activity,AlertDialog dialog,ImageView view) {
        this.dialog = dialog;
        this.imageView = view;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition){
        Bitmap b = (Bitmap)resource;
        // The null check skips an empty result, and the isShowing check keeps a second delivery
        // from replacing the image or calling show again on a dialog that is already open.
        if (b !=null &&!this.dialog.isShowing()){
            this.imageView.setImageBitmap(b);
            this.dialog.show();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder){
        // Glide calls this when the target is cleared, so the dialog that held the loaded bitmap
        // is closed with it.
        this.dialog.dismiss();
    }
}
