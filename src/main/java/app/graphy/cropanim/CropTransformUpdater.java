/*
 * Interpolates the crop view's angle and scale in a straight line by the animator's float value,
 * then calls updateMatrix and redraws on every tick.
 */
package app.graphy.cropanim;

import android.animation.ValueAnimator;

import com.galvator.mbsf.graphy.cropview.CropView;

public class CropTransformUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CropView cropView;
    public final float startAngle;
    public final float deltaAngle;
    public final float startScale;
    public final float deltaScale;

    public CropTransformUpdater(CropView cropView, float startAngle, float deltaAngle, float startScale, float deltaScale) {
        this.cropView = cropView;
        this.startAngle = startAngle;
        this.deltaAngle = deltaAngle;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        // For example, start 0 and delta 90 at fraction 0.5 give 45. Start scale 1 and delta 0.5
        // give 1.25. The angle is not wrapped here, so it can pass 360 while the animation runs.
        cropView.angle = startAngle + fraction * deltaAngle;
        cropView.scale = startScale + fraction * deltaScale;
        // Runs before invalidate, so the redraw follows the angle and scale just set.
        cropView.updateMatrix();
        cropView.invalidate();
    }
}
