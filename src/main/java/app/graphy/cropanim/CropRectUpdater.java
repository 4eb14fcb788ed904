/*
 * On each animation tick, moves each edge of the crop frame from its start position by the current
 * fraction of that edge's delta, stores the result as the view's frame and redraws. All four edges
 * move independently, so the frame can shift and resize in the same animation.
 */
package app.graphy.cropanim;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.galvator.mbsf.graphy.cropview.CropView;

public class CropRectUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CropView cropView;
    public final RectF startRect;
    public final float deltaLeft;
    public final float deltaTop;
    public final float deltaRight;
    public final float deltaBottom;

    public CropRectUpdater(CropView cropView, RectF startRect, float deltaLeft, float deltaTop, float deltaRight, float deltaBottom) {
        this.cropView = cropView;
        this.startRect = startRect;
        this.deltaLeft = deltaLeft;
        this.deltaTop = deltaTop;
        this.deltaRight = deltaRight;
        this.deltaBottom = deltaBottom;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must produce floats. At 0 the frame
        // equals startRect, and at 1 each edge has moved by its full delta.
        float fraction = (Float) animation.getAnimatedValue();
        // A new RectF is built on every tick, so startRect is never changed. For example, left 10
        // with deltaLeft 40 at fraction 0.5 gives 30.
        cropView.frameRect = new RectF(
                startRect.left + fraction * deltaLeft,
                startRect.top + fraction * deltaTop,
                startRect.right + fraction * deltaRight,
                startRect.bottom + fraction * deltaBottom
        );
        cropView.invalidate();
    }
}
