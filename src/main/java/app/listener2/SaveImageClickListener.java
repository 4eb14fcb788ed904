/*
 * Saves the framed composition to the gallery when a save button in a dialog is tapped. It closes
 * the dialog and works out a pixel size whose longer side is 1080. It turns off cropping on the
 * seal views and captures fl_render at that size. It combines the capture with the background when
 * mGraphyBack has a drawable, then saves the image under the current time and shows a toast.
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

public final class SaveImageClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FramedFragment framedFragment;
    /**
     * Only the ratio of width to height is used, so their units do not matter.
     */
    public final float height;
    public final float width;

    @Override
    public final void onClick(View view) {
        FramedFragment fragment = this.framedFragment;
        this.dialog.dismiss();
        // The longer side is rendered at 1080 px, the other one keeps the ratio
        int heightPx;
        // Example: width 4 and height 3 give heightPx = 3 / 4 * 1080 = 810 and widthPx = 1080;
        // equal sides give 1080 by 1080.
        if (this.width > this.height) {
            heightPx = (int) (this.height / this.width * 1080.0F);
        } else {
            heightPx = 1080;
        }
        int widthPx;
        if (this.width < this.height) {
            widthPx = (int) (this.width / this.height * 1080.0F);
        } else {
            widthPx = 1080;
        }
        // Cropping is turned off on every SealView child before capture, and nothing here turns it
        // back on.
        for (int index = 0; index < fragment.fl_render.getChildCount(); index++) {
            View childAt = fragment.fl_render.getChildAt(index);
            if (childAt instanceof SealView) {
                ((SealView) childAt).setCropEnabled(false);
            }
        }
        Activity activity;
        Bitmap bitmap;
        // Without a drawable on mGraphyBack, the capture is saved directly.
        if (!BitmapUtils.hasDrawable(fragment.mGraphyBack)) {
            activity = fragment.activity;
            bitmap = BitmapUtils.captureViewFit(widthPx, heightPx, fragment.fl_render);
        } else {
            Bitmap rendered = BitmapUtils.captureViewFit(widthPx, heightPx, fragment.fl_render);
            activity = fragment.activity;
            // With a background, the result is drawn at widthPx by heightPx.
            bitmap = fragment.mGraphyView.composeWithBackground(rendered, widthPx, heightPx);
        }
        // The current time in milliseconds, as a string, is the name argument of the saved image.
        BitmapUtils.saveImageToGallery(activity, bitmap, String.valueOf(System.currentTimeMillis()));
        ToastUtils.show(fragment.activity, "\u5df2\u4fdd\u5b58\u5230\u60a8\u7684\u76f8\u518c");
    }

    public SaveImageClickListener(FramedFragment framedFragment, Dialog dialog, float width, float height) {
        this.framedFragment = framedFragment;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }
}
