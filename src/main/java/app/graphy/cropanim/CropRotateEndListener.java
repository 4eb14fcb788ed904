/*
 * Brackets a rotate or zoom animation. The rotating mark is set at the start. At the end the final
 * angle and zoom are stored, the view lays itself out again at its current size, and only then is
 * the mark cleared.
 */
package app.graphy.cropanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galvator.mbsf.graphy.cropview.CropView;

public class CropRotateEndListener extends AnimatorListenerAdapter {

    public final CropView cropView;
    public final float angle;
    public final float zoom;

    public CropRotateEndListener(CropView cropView, float angle, float zoom) {
        this.cropView = cropView;
        this.angle = angle;
        this.zoom = zoom;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        cropView.isRotating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Java's remainder keeps the sign, so 450 becomes 90 but -450 becomes -90.
        cropView.angle = angle % 360;
        cropView.scale = zoom;
        // Uses the view's stored width and height, so the layout is rebuilt at the current size
        // with the new angle and scale.
        cropView.setupLayout(cropView.viewWidth, cropView.viewHeight);
        cropView.isRotating = false;
    }
}
