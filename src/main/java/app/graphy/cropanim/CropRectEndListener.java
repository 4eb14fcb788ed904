/*
 * Ends a crop-frame animation: while it plays the view is marked as animating, and when it
 * finishes the target rectangle becomes the frame, a redraw is requested and the mark is cleared.
 */
package app.graphy.cropanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

import com.galvator.mbsf.graphy.cropview.CropView;

public class CropRectEndListener extends AnimatorListenerAdapter {

    public final CropView cropView;
    public final RectF rect;

    public CropRectEndListener(CropView cropView, RectF rect) {
        this.cropView = cropView;
        this.rect = rect;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        cropView.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        cropView.frameRect = rect;
        cropView.invalidate();
        // Cleared last, so isAnimating stays true until the final rectangle is set and the redraw
        // is requested.
        cropView.isAnimating = false;
    }
}
