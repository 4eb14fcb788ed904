package app.widget;

import android.animation.ValueAnimator;

import com.galvator.mbsf.widget.RightDragImageView;

public final class FlingAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RightDragImageView imageView;
    public final boolean useTranslate;
    public final float[] velocity;

    public FlingAnimationUpdater(RightDragImageView rightDragImageView, boolean useTranslate, float[] velocity) {
        this.imageView = rightDragImageView;
        this.useTranslate = useTranslate;
        this.velocity = velocity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 每帧按速度平移，随后衰减速度
        if (useTranslate) {
            // With useTranslate the matrix moves and is clamped; otherwise dragBy handles the
            // shift.
            imageView.matrix.postTranslate(velocity[0] * 16.0F, velocity[1] * 16.0F);
            imageView.clampToBounds();
        } else {
            imageView.applyDampedTranslate(velocity[0] * 16.0F, velocity[1] * 16.0F);
        }
        // Decays the shared velocity array in place by 4% per frame; from 1.0 it falls under 0.02
        // after about 96 frames.
        velocity[0] *= 0.96F;
        velocity[1] *= 0.96F;
        imageView.setImageMatrix(imageView.matrix);
        // 速度足够小时结束惯性滑动
        if (Math.hypot(velocity[0], velocity[1]) < 0.019999999552965164) {
            // The threshold is the float 0.02 widened to double. The fling stops here and, as on a
            // slow release, an image larger than the view springs back inside its bounds.
            imageView.cancelAnimation();
            if (!imageView.fitsInView() && imageView.isOutOfBounds()) {
                imageView.animateToBounds();
            }
        }
    }
}
