/*
 * Per-frame update listener that moves each edge of a SealView's crop rectangle away from a start
 * rectangle by a fraction of that edge's own delta, then redraws the view.
 */
package app.seal.anim;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.galvator.mbsf.graphy.mark.SealView;

public class SealRectUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SealView view;
    public final RectF startRect;
    public final float leftDelta, topDelta, rightDelta, bottomDelta;

    public SealRectUpdater(SealView view, RectF startRect, float leftDelta, float topDelta, float rightDelta, float bottomDelta) {
        this.view = view;
        this.startRect = startRect;
        this.leftDelta = leftDelta;
        this.topDelta = topDelta;
        this.rightDelta = rightDelta;
        this.bottomDelta = bottomDelta;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator; at ratio 0.5 with start left 10 and leftDelta
        // 20, the new left is 20.
        float ratio = (float) valueAnimator.getAnimatedValue();
        // A fresh RectF each frame leaves startRect unchanged.
        RectF newRect = new RectF();
        newRect.left = startRect.left + leftDelta * ratio;
        newRect.top = startRect.top + topDelta * ratio;
        newRect.right = startRect.right + rightDelta * ratio;
        newRect.bottom = startRect.bottom + bottomDelta * ratio;
        view.cropRect = newRect;
        view.invalidate();
    }
}
