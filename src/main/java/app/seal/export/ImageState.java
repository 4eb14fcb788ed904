/*
 * Snapshot of an image view's geometry: start, end, crop and image rectangles, a center point,
 * rotation and scale type.
 */
package app.seal.export;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageState {

    public RectF startRect = new RectF();

    public RectF endRect = new RectF();

    public RectF cropRect = new RectF();

    public RectF imageRect = new RectF();

    public float rotation;

    public ImageView.ScaleType scaleType;

    public PointF center = new PointF();

    public ImageState(RectF startRect, RectF endRect, RectF cropRect, RectF imageRect,
                      PointF center, float scale, float rotation, ImageView.ScaleType scaleType) {
        // set copies coordinates into the rects created at field initialization, so later changes
        // to the caller's objects do not alter this state.
        this.startRect.set(startRect);
        this.endRect.set(endRect);
        this.cropRect.set(cropRect);
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.imageRect.set(imageRect);
        this.center.set(center);
    }
}
