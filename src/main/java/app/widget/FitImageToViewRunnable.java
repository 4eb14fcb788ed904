/*
 * Resets a RightDragImageView's matrix so that the whole drawable fits inside the view, scaled the
 * same on both axes and centered, then applies the matrix.
 */
package app.widget;

import android.graphics.drawable.Drawable;

import com.galvator.mbsf.widget.RightDragImageView;

public final class FitImageToViewRunnable implements Runnable {
    public final RightDragImageView imageView;

    public FitImageToViewRunnable(RightDragImageView rightDragImageView) {
        this.imageView = rightDragImageView;
    }

    @Override
    public final void run() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // Before the view is laid out, both sizes are 0 and the scale below becomes 0.
            float viewWidth = imageView.getWidth();
            float viewHeight = imageView.getHeight();
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            // 等比缩放到完整显示在控件内，并居中
            float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
            imageView.matrix.reset();
            imageView.matrix.postScale(scale, scale);
            // Centers the scaled image. For example, a 1080x1920 view and a 2000x1000 drawable
            // give scale min(0.54, 1.92) = 0.54. That makes the image 1080x540, shifted by (0,
            // 690).
            imageView.matrix.postTranslate((viewWidth - drawableWidth * scale) / 2.0F, (viewHeight - drawableHeight * scale) / 2.0F);
            imageView.setImageMatrix(imageView.matrix);
        }
    }
}
