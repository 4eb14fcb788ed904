/*
 * Makes an ImageView square by setting its layout height to its measured width; if it runs before
 * measurement, the width is 0 and so is the height.
 */
package app.listener2;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class SquareImageRunnable implements Runnable {
    public final ImageView imageView;

    @Override // java.lang.Runnable
    public final void run() {
        ImageView view = this.imageView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = view.getMeasuredWidth();
        view.setLayoutParams(layoutParams);
    }

    public SquareImageRunnable(ImageView imageView2) {
        this.imageView = imageView2;
    }
}
