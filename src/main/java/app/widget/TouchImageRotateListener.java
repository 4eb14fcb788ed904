/*
 * Applies rotation gestures to a TouchImageView's matrix field.
 */
package app.widget;

import com.galvator.mbsf.widget.OnRotateListener;
import com.galvator.mbsf.widget.TouchImageView;

/** TouchImageView 的 OnRotateListener: 将旋转作用到图片矩阵上。 */
public final class TouchImageRotateListener implements OnRotateListener {

    public final TouchImageView touchImageView;

    public TouchImageRotateListener(final TouchImageView view) {
        this.touchImageView = view;
    }

    @Override
    public final void onRotate(final float angle, final float px, final float py) {
        // postRotate is applied after the matrix's existing scale and translation, turning the
        // image by angle degrees around the pivot (px, py).
        this.touchImageView.matrix.postRotate(angle, px, py);
    }
}
