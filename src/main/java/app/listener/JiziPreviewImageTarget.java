/*
 * Glide target for the JiziPreviewActivity preview. A loaded bitmap goes into the dialog's image
 * view and the dialog is shown; a failed load closes the dialog and shows a toast. Either way the
 * activity's progress indicator is dismissed.
 */
package app.listener;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ToastUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.activity.JiziPreviewActivity;

public class JiziPreviewImageTarget extends CustomTarget {
    public final JiziPreviewActivity activity;
    public final ImageView imageView;
    public final AlertDialog dialog;

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.imageView.setImageBitmap(bitmap);
        // Calls show only when the dialog is hidden, so repeated results never show it twice.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        this.activity.disimissProgress();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // On failure the dialog is dismissed and a toast says the preview failed to load.
        super.onLoadFailed(errorDrawable);
        this.dialog.dismiss();
        this.activity.disimissProgress();
        ToastUtils.showToast(this.activity.activity, "预览加载失败");
    }

    public JiziPreviewImageTarget(JiziPreviewActivity jiziPreviewActivity, ImageView imageView, AlertDialog alertDialog) {
        this.activity = jiziPreviewActivity;
        this.imageView = imageView;
        this.dialog = alertDialog;
    }
}
