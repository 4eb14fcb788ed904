/*
 * Makes an ImageView square by setting its layout height to its measured width.
 */
package app.listener;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageSquareRunnable implements Runnable {
    public final ImageView imageView;

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Uses the measured width, so this must run after measurement; before that the width is 0,
        // and so is the new height.
        layoutParams.height = imageView.getMeasuredWidth();
        imageView.setLayoutParams(layoutParams);
    }

    public ImageSquareRunnable(ImageView imageView) {
        this.imageView = imageView;
    }
}
