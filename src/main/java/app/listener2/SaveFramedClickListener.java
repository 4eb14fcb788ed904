/*
 * Saves the framed artwork to the gallery. On click it closes the dialog and picks an output size
 * whose longer side is 720 pixels. It then turns cropping off on each seal view in the render
 * area, captures that area, and composes the capture onto the background if one is set. Finally it
 * saves the bitmap under the current time and shows a toast.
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

public final class SaveFramedClickListener implements View.OnClickListener {
    public final FramedFragment fragment;
    public final Dialog dialog;
    public final float width;
    public final float height;

    public SaveFramedClickListener(FramedFragment framedFragment, Dialog dialog, float width, float height) {
        this.fragment = framedFragment;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FramedFragment fragment = this.fragment;
        this.dialog.dismiss();
        // Fit the longer side to 720 pixels and keep the aspect ratio
        int outputHeight;
        // For example, width 1000 and height 500 give outputHeight 500 / 1000 * 720 = 360 and
        // outputWidth 720, while equal sides, including both zero, give 720 by 720.
        if (this.width > this.height) {
            outputHeight = (int) (this.height / this.width * 720.0F);
        } else {
            outputHeight = 720;
        }
        int outputWidth;
        if (this.width < this.height) {
            outputWidth = (int) (this.width / this.height * 720.0F);
        } else {
            outputWidth = 720;
        }
        // Each SealView child has cropping switched off before the capture, and nothing here
        // switches it back on.
        for (int i = 0; i < fragment.fl_render.getChildCount(); i++) {
            View child = fragment.fl_render.getChildAt(i);
            if (child instanceof SealView) {
                ((SealView) child).setCropEnabled(false);
            }
        }
        Activity activity;
        Bitmap bitmap;
        // With a background, the render is composed onto it at outputWidth x outputHeight.
        if (!BitmapUtils.hasDrawable(fragment.mGraphyBack)) {
            activity = fragment.activity;
            bitmap = BitmapUtils.captureViewFit(outputWidth, outputHeight, fragment.fl_render);
        } else {
            Bitmap rendered = BitmapUtils.captureViewFit(outputWidth, outputHeight, fragment.fl_render);
            activity = fragment.activity;
            bitmap = fragment.mGraphyView.composeWithBackground(rendered, outputWidth, outputHeight);
        }
        // The saved image's name is the current epoch time in milliseconds, written as decimal
        // text.
        BitmapUtils.saveImageToGallery(activity, bitmap, String.valueOf(System.currentTimeMillis()));
        ToastUtils.show(fragment.activity, "\u5df2\u4fdd\u5b58\u5230\u60a8\u7684\u76f8\u518c");
    }
}
