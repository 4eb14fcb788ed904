/*
 * Animator listener that blocks touch on a SealView while an animation runs, then sets its crop
 * rectangle to a fixed target, redraws it and re-enables touch when the animation ends.
 */
package app.seal.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

import com.galvator.mbsf.graphy.mark.SealView;

public class SealAnimListener extends AnimatorListenerAdapter {
    public final SealView view;
    public final RectF rect;

    public SealAnimListener(SealView view, RectF rect) {
        this.view = view;
        this.rect = rect;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.touchDisabled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Assigns the same RectF instance, not a copy.
        view.cropRect = rect;
        view.invalidate();
        view.touchDisabled = false;
    }
}
