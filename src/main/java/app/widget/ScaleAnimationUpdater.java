/*
 * Animates a RightDragImageView's zoom toward an absolute scale around a fixed pivot. Each frame
 * it applies the change as a relative postScale on the shared matrix.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.galvator.mbsf.widget.RightDragImageView;

public final class ScaleAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RightDragImageView imageView;
    public final float pivotX;
    public final float pivotY;

    public ScaleAnimationUpdater(RightDragImageView rightDragImageView, float pivotX, float pivotY) {
        this.imageView = rightDragImageView;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float[] values = new float[9];
        imageView.matrix.getValues(values);
        // 动画值为目标缩放比例，换算为相对当前缩放的倍数
        float factor = (Float) valueAnimator.getAnimatedValue() / values[0];
        imageView.matrix.postScale(factor, factor, pivotX, pivotY);
        imageView.setImageMatrix(imageView.matrix);
    }
}
