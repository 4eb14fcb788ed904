/*
 * Animates only the translation of a RightDragImageView's matrix. Each frame writes new x and y
 * offsets into a shared nine-value array, then loads the whole array back into the matrix.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.support.outline.helper.StringBuilders;
import com.galvator.mbsf.widget.RightDragImageView;

public final class MatrixTranslateAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final RightDragImageView imageView;
    /**
     * The other seven entries are written back unchanged each frame, so any change made to the
     * matrix elsewhere during the animation is overwritten.
     */
    public final float[] matrixValues;
    public final float endX;
    public final float startX;
    public final float endY;
    public final float startY;

    /**
     * Takes the end value before the start value for each axis.
     */
    public MatrixTranslateAnimator(RightDragImageView rightDragImageView, float[] matrixValues, float endX, float startX, float endY, float startY) {
        this.imageView = rightDragImageView;
        this.matrixValues = matrixValues;
        this.endX = endX;
        this.startX = startX;
        this.endY = endY;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Casts to Float, so the animator must produce float values, as one built with ofFloat
        // does.
        float fraction = (Float) valueAnimator.getAnimatedValue();
        // 按动画进度更新矩阵的平移分量
        matrixValues[2] = StringBuilders.lerp(startX, endX, fraction, endX);
        matrixValues[5] = StringBuilders.lerp(startY, endY, fraction, endY);
        imageView.matrix.setValues(matrixValues);
        imageView.setImageMatrix(imageView.matrix);
    }
}
