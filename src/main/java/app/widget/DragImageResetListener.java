/*
 * Listens to a RightDragImageView animation and, once it ends, clamps the view's shared matrix to
 * bounds and applies it again. The restoring flag is left untouched.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galvator.mbsf.widget.RightDragImageView;

public class DragImageResetListener extends AnimatorListenerAdapter {
    public final RightDragImageView imageView;

    public DragImageResetListener(RightDragImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.clampToBounds();
        imageView.setImageMatrix(imageView.matrix);
    }
}
