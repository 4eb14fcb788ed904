/*
 * Shows one picture through three matrices: baseMatrix fits the drawable centered in the view,
 * zoomMatrix holds the user's zoom and pan over it, and apply() combines them with the drag-down
 * transform into drawMatrix and sets it as the image matrix. Every change to zoom, size, drawable
 * or drag must end in apply(). onTouchEvent gives each event to the scale detector, handles
 * one-finger drag-down itself only while unzoomed, and passes the rest to the gesture detector for
 * pan and taps. dragY is shared: apply() shrinks and moves the picture by it and onDraw fades the
 * backdrop by it.
 */
package com.galvator.mbsf.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 看大图：双指缩放、双击放大/还原、放大后拖动；未放大时向下拖动图片跟手缩小、背景变淡，
 * 拖过一段距离松手即退出（onExit），不到则回位；未放大时单击为 onTap。
 */
public class DragPhotoView extends AppCompatImageView {

    public interface OnDragListener {
        /**
         * x, y, w, h are the picture's on-screen bounds at release, as drawMatrix maps them.
         */
        void onExit(DragPhotoView view, float x, float y, float w, float h);

        void onTap(DragPhotoView view);
    }

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Paint backgroundPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnDragListener onDragListener;
    /**
     * Downward drag in pixels; reset on a new drawable and on a short release, but left as is
     * after onExit.
     */
    private float dragY;
    private float downX, downY;
    private boolean dragging;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        backgroundPaint.setColor(Color.BLACK);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the result to 1..MAX_SCALE, then rescales the step to match. Example:
                // scale 3.5 and step 1.5 give 5.25, clamped to 4, so the step becomes 4/3.5, about
                // 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Resetting at 1 drops any leftover pan so the picture returns exactly to its
                // fitted place.
                if (target <= 1f) {
                    zoomMatrix.reset();
                }
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // Scroll distances are previous minus current position, hence the negation to
                    // follow the finger.
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between fitted and 2x about the tap point.
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out; onTap only while unzoomed,
                // performClick either way.
                if (getScale() <= 1f && onDragListener != null) {
                    onDragListener.onTap(DragPhotoView.this);
                }
                performClick();
                return true;
            }
        });
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    /** The zoom over the fitted picture (1 = fitted). */
    public float getScale() {
        // Reads only the X scale, which works because zoomMatrix holds only uniform scales and
        // translations.
        float[] v = new float[9];
        zoomMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts fitted, unzoomed and undragged.
        zoomMatrix.reset();
        dragY = 0;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // With no drawable, no width yet or no intrinsic size, baseMatrix stays identity.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            baseMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Picture matrix = fit, then zoom, then the drag-down (shrinks as it goes down).
     */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (dragY > 0) {
            // Example: height 1000 and dragY 200 give s = 0.8; the 0.5 floor is reached at 500.
            // Scaled about the center, then moved down by dragY.
            float s = Math.max(0.5f, 1f - dragY / Math.max(1, getHeight()));
            drawMatrix.postScale(s, s, getWidth() / 2f, getHeight() / 2f);
            drawMatrix.postTranslate(0, dragY);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector so a pinch works in any state.
        scaleDetector.onTouchEvent(event);
        // Drag-down is handled only unzoomed and with one finger; a second finger leaves it to the
        // detectors.
        if (getScale() <= 1f && event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - downY;
                    // Starts after more than 20 px down and more vertical than horizontal
                    // movement; once dragging, moving above the start point clamps dragY to 0
                    // instead of stopping.
                    if (dragging || (dy > 20 && Math.abs(dy) > Math.abs(event.getX() - downX))) {
                        dragging = true;
                        dragY = Math.max(0, dy);
                        apply();
                        invalidate();
                        // Returning here keeps the gesture detector from seeing the drag.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // Exits past a sixth of the height, e.g. 200 px in a 1200 px view; with no
                        // drawable the reported rect has zero size.
                        if (dragY > getHeight() / 6f && onDragListener != null) {
                            RectF r = new RectF(0, 0, getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth(),
                                    getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight());
                            drawMatrix.mapRect(r);
                            onDragListener.onExit(this, r.left, r.top, r.width(), r.height());
                        } else {
                            // A short drag snaps back to the fitted place.
                            dragY = 0;
                            apply();
                            invalidate();
                        }
                        return true;
                    }
                    break;
            }
        }
        // Reached by every event not taken by the drag-down handling.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The black backdrop fades as the picture is dragged down.
        int alpha = (int) (255 * Math.max(0f, 1f - dragY / Math.max(1, getHeight() / 2f)));
        // Example: height 1000 gives alpha 127 at dragY 250 and 0 from 500 on.
        backgroundPaint.setAlpha(alpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        super.onDraw(canvas);
    }
}
