/*
 * Listens to a RightDragImageView animation. When the animation ends, it clamps the shared matrix
 * to bounds, applies the matrix and clears the restoring flag.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galvator.mbsf.widget.RightDragImageView;

public class DragImageAnimEndListener extends AnimatorListenerAdapter {
    public final RightDragImageView imageView;

    public DragImageAnimEndListener(RightDragImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.clampToBounds();
        imageView.setImageMatrix(imageView.matrix);
        imageView.restoring = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only the flag is reset here. The framework calls onAnimationEnd after a cancel as well,
        // so the clamp still follows.
        imageView.restoring = false;
    }
}
