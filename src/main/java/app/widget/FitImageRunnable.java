/*
 * Posted for a RightDragImageView2. When the view holds a drawable, it divides the view's width
 * and height by the drawable's intrinsic size and takes the smaller ratio: the scale at which the
 * whole image fits inside the view.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galvator.mbsf.widget.RightDragImageView2;

/** RightDragImageView2 的图片适配 Runnable。 */
public final class FitImageRunnable implements Runnable {

    public final RightDragImageView2 imageView;

    public FitImageRunnable(final RightDragImageView2 view) {
        this.imageView = view;
    }

    @Override
    public final void run() {
        ImageView view = this.imageView;
        Drawable drawable = view.getDrawable();
        // Without a drawable, run does nothing. For example, a 1000x500 view with a 2000x2000
        // image gives ratios of 0.5 and 0.25, and the smaller, 0.25, is taken.
        if (drawable != null) {
            float viewWidth = view.getWidth();
            float viewHeight = view.getHeight();
            Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
            throw null;
        }
    }
}
