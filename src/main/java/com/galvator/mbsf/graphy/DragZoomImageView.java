/*
 * Lets the user pan an image with one finger and pinch-zoom it around the fingers. Every touch
 * goes to a gesture detector and a scale detector, which both edit one shared Matrix and push it
 * to the view. Pans translate that matrix directly; pinches build a delta matrix around the pinch
 * focus and concatenate it, tracking the previous focus in lastFocusX and lastFocusY. ImageView
 * only applies an image matrix under ScaleType.MATRIX.
 */
package com.galvator.mbsf.graphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class DragZoomImageView extends AppCompatImageView {
    public Paint paint;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    /**
     * Accumulated transform over the whole gesture history; both listeners post onto it, so the
     * order of events decides the result.
     */
    public Matrix matrix;
    /**
     * Pinch focus from the previous scale step. onScaleBegin resets it, so the first step of a
     * pinch adds no drift.
     */
    public float lastFocusX;
    public float lastFocusY;

    public DragZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public DragZoomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public DragZoomImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Shared setup for all three constructors; the detectors and matrix must exist before the
     * first touch reaches onTouchEvent.
     */
    public final void init(Context context) {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.matrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first, then the gesture detector. Returning true
        // consumes the whole gesture, so the later move and up events keep arriving.
        this.scaleGestureDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    public final class GestureListener implements GestureDetector.OnGestureListener {

        public GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true on down is what lets the gesture detector go on to report scrolls.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so negating
            // them moves the image with the finger.
            matrix.postTranslate(-distanceX, -distanceY);
            setImageMatrix(matrix);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }
    }

    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Local delta for this step. It shadows the field, which is why the field is written
            // as DragZoomImageView.this.matrix below.
            Matrix matrix = new Matrix();
            float focusX2 = detector.getFocusX();
            float focusY2 = detector.getFocusY();
            matrix.postTranslate(-focusX2, -focusY2);
            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor());
            // Undoes the move to the origin and adds how far the focus drifted. With focus 200,300
            // after 190,300, the focus point maps to 210,300, so the image pans by 10 while it
            // zooms.
            matrix.postTranslate((focusX2 - lastFocusX) + focusX2, (focusY2 - lastFocusY) + focusY2);
            DragZoomImageView.this.matrix.postConcat(matrix);
            // Saved so that the next step measures drift from here.
            lastFocusX = focusX2;
            lastFocusY = focusY2;
            setImageMatrix(DragZoomImageView.this.matrix);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
