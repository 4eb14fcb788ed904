/*
 * Save handler for a framed artwork. It closes the dialog, then works out an output size whose
 * longer side is 1920 px and which keeps the frame ratio. It turns off crop mode on the seal
 * children and captures the render layer, composing it over the background when one is drawn. The
 * bitmap is then saved to the gallery under a timestamp name, and a toast follows.
 */
package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.util.BitmapUtils;
import app.util.ToastUtils;

import com.galvator.mbsf.fragment.FramedFragment;
import com.galvator.mbsf.graphy.mark.SealView;

public final class FramedSaveClickListener implements View.OnClickListener {
    public final FramedFragment fragment;
    public final Dialog dialog;
    /**
     * Only the proportion of ratioWidth to ratioHeight matters; their units don't affect the
     * result.
     */
    public final float ratioWidth;
    public final float ratioHeight;

    public FramedSaveClickListener(FramedFragment framedFragment, Dialog dialog, float ratioWidth, float ratioHeight) {
        this.fragment = framedFragment;
        this.dialog = dialog;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    public final void onClick(View view) {
        FramedFragment fragment = this.fragment;
        dialog.dismiss();
        // The longer side is scaled to 1920 px, the other keeps the ratio
        int outHeight;
        // Example: a 3:4 ratio gives outHeight 1920 and outWidth (int)(0.75 × 1920) = 1440. A 4:3
        // ratio gives 1920 × 1440, and equal ratios give 1920 × 1920.
        if (ratioWidth > ratioHeight) {
            outHeight = (int) (ratioHeight / ratioWidth * 1920.0F);
        } else {
            outHeight = 1920;
        }
        int outWidth;
        if (ratioWidth < ratioHeight) {
            outWidth = (int) (ratioWidth / ratioHeight * 1920.0F);
        } else {
            outWidth = 1920;
        }
        for (int index = 0; index < fragment.fl_render.getChildCount(); index++) {
            View childAt = fragment.fl_render.getChildAt(index);
            // Crop mode is turned off before capture so its handles stay out of the saved image;
            // this handler does not turn it back on.
            if (childAt instanceof SealView) {
                ((SealView) childAt).setCropEnabled(false);
            }
        }
        Activity activity;
        Bitmap bitmap;
        // With a blank background only the render layer is saved; otherwise it goes through
        // mGraphyView.composeWithBackground at outWidth x outHeight.
        if (!BitmapUtils.hasDrawable(fragment.mGraphyBack)) {
            activity = fragment.activity;
            bitmap = BitmapUtils.captureViewFit(outWidth, outHeight, fragment.fl_render);
        } else {
            Bitmap renderBitmap = BitmapUtils.captureViewFit(outWidth, outHeight, fragment.fl_render);
            activity = fragment.activity;
            bitmap = fragment.mGraphyView.composeWithBackground(renderBitmap, outWidth, outHeight);
        }
        // The current time in milliseconds becomes the file name, so saves a millisecond apart get
        // different names.
        BitmapUtils.saveImageToGallery(activity, bitmap, String.valueOf(System.currentTimeMillis()));
        // The toast shows whenever the save call returns, since its result is not checked.
        ToastUtils.show(fragment.activity, "\u5df2\u4fdd\u5b58\u5230\u60a8\u7684\u76f8\u518c");
    }
}
