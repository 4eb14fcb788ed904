/*
 * Shows an image in ImageView MATRIX mode and edits imageMatrix from gestures: one-finger drag,
 * pinch zoom with a minimum, and two-finger rotation about the fingers' midpoint. The crop
 * rectangle arrives from outside in view coordinates. cropImage redraws the picture through the
 * same matrix into a new bitmap that covers only that rectangle, scaled back to the picture's
 * resolution, on white.
 */
package com.galvator.mbsf.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪用的图片：单指拖动，双指缩放（不小于 minScale）和旋转（可关）。裁剪框由外层的框选视图给出
 * （postCropRectF，视图坐标），cropImage 按当前矩阵取出框内的图。
 */
public class GestureCropImageView extends AppCompatImageView {

    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    /**
     * 0 means pinching has no lower limit.
     */
    private float minScale = 0f;
    /**
     * Finger angle from the previous two-pointer event, NaN otherwise.
     */
    private float lastAngle = Float.NaN;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX mode makes ImageView draw through the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnabled) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                // Cut so the scale stops at minScale: scale 0.6, minimum 0.5, factor 0.8 becomes
                // 0.5 / 0.6.
                if (currentScale() * factor < minScale) {
                    factor = minScale / currentScale();
                }
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging is not gated by pointer count, so a pinch also pans with the fingers.
                imageMatrix.postTranslate(-dx, -dy);
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    private float currentScale() {
        float[] v = new float[9];
        imageMatrix.getValues(v);
        // Length of the first column, unchanged by rotation.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // The current matrix is kept, not reset, when the picture changes.
        setImageMatrix(imageMatrix);
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public Matrix getCurrentImageMatrix() {
        return imageMatrix;
    }

    public void setCurrentImageMatrix(Matrix matrix) {
        // Copies the given values into the matrix this view owns.
        imageMatrix.set(matrix);
        setImageMatrix(imageMatrix);
    }

    /**
     * The crop rectangle in view coordinates.
     */
    public void postCropRectF(RectF rectF) {
        // Copied; an empty rectangle falls back to the whole view.
        cropRect.set(rectF);
    }

    /**
     * Width / height of the crop rectangle (of the view while none is set).
     */
    public float getTargetAspectRatio() {
        RectF r = rect();
        // A 300x200 rectangle gives 1.5; zero height gives 1.
        return r.height() > 0 ? r.width() / r.height() : 1f;
    }

    private RectF rect() {
        return cropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cropRect;
    }

    /**
     * The part of the picture under the crop rectangle, at the picture's own resolution; null
     * without a picture.
     */
    public Bitmap cropImage() {
        RectF r = rect();
        if (bitmap == null || r.isEmpty()) {
            return null;
        }
        float scale = currentScale();
        float toSource = scale > 0 ? 1f / scale : 1f;
        // Output size undoes the zoom: a 300x300 rectangle at scale 0.5 gives a 600x600 bitmap; at
        // least 1 px each way.
        int w = Math.max(1, Math.round(r.width() * toSource));
        int h = Math.max(1, Math.round(r.height() * toSource));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Parts of the rectangle not covered by the picture stay white.
        canvas.drawColor(0xFFFFFFFF);
        // Applied to the drawing in reverse order: the matrix places the picture in view
        // coordinates, the rectangle's corner moves to 0,0, then the result is scaled to source
        // pixels.
        canvas.scale(toSource, toSource);
        canvas.translate(-r.left, -r.top);
        canvas.concat(imageMatrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Rotation needs exactly two pointers and rotateEnabled.
        if (rotateEnabled && event.getPointerCount() == 2) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
                imageMatrix.postRotate(angle - lastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                setImageMatrix(imageMatrix);
            }
            lastAngle = angle;
        } else {
            lastAngle = Float.NaN;
        }
        // With a picture, every event is consumed so the gesture stays with this view.
        return true;
    }
}
