/*
 * Shows an image through a matrix so it can be pinch-zoomed, dragged with one finger, flung and
 * eased back within its limits. Touches go first to a ScaleGestureDetector, whose listener
 * rescales the image about the pinch focus. They then reach a switch that drags, tracks velocity
 * and, on release, starts a fling or an animated return. Each bounds helper rereads the shared
 * matrix into the reused matrixValues array and derives the same limits from the drawable size,
 * the uniform scale in MSCALE_X and the view size. The animator field holds the running fling or
 * restore, so a new touch or pinch can cancel it.
 */
package com.galvator.mbsf.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.DragImageAnimEndListener;
import app.widget.DragImageResetListener;
import app.widget.FitImageToViewRunnable;
import app.widget.FlingAnimationUpdater;
import app.widget.MatrixTranslateAnimator;
import app.widget.ScaleAnimationUpdater;

public class RightDragImageView extends AppCompatImageView {

    public static final int ZERO_VALUE = 0;
    /**
     * Scale limits applied by every pinch and setScale call; changing them through the setters
     * does not rescale the image already shown.
     */
    public float minScale = 0.5f;
    public float maxScale = 5f;
    public float lastX, lastY;
    /**
     * Set while a second finger is down or a pinch is running, so ACTION_MOVE stops dragging until
     * the next pointer up, up or down clears it.
     */
    public boolean scaling = false;
    /**
     * True while animateToBounds owns the animator; it blocks a second restore from starting and
     * is cleared by cancelAnimation.
     */
    public boolean restoring = false;
    public ValueAnimator animator;

    public final Matrix matrix = new Matrix();
    /**
     * Scratch copy of the matrix shared by all helpers; each one refills it with getValues before
     * reading, so its contents are only valid right after that call.
     */
    public final float[] matrixValues = new float[9];
    public ScaleGestureDetector scaleDetector;
    public VelocityTracker velocityTracker;

    // 右侧可拖出空间（50dp）
    public float margin;

    public void setBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        // Fitting is posted rather than run at once, which defers it to a later turn of the UI
        // thread's message queue.
        post(new FitImageToViewRunnable(this));
    }

    public RightDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to position the image; the margin
        // below converts 50dp to pixels, e.g. 150px at density 3.
        setScaleType(ImageView.ScaleType.MATRIX);
        margin = 50 * getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch takes over from any fling or bounce-back and marks scaling so that
            // single-finger drag is ignored.
            cancelAnimation();
            scaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            matrix.getValues(matrixValues);
            float currentScale = matrixValues[Matrix.MSCALE_X];
            float delta = detector.getScaleFactor();
            float targetScale = currentScale * delta;
            // The requested scale is clamped and then turned back into a relative factor; e.g.
            // current 4 and pinch factor 1.5 give target 6, which clamps to 5, so postScale
            // applies 1.25 about the focus.
            float newScale = clamp(targetScale, minScale, maxScale);
            matrix.postScale(newScale / currentScale, newScale / currentScale, detector.getFocusX(), detector.getFocusY());
            // Only an image that fits in both directions is snapped into bounds during the pinch;
            // a larger one may stray and is eased back in onScaleEnd.
            if (fitsInView()) clampToBounds();
            setImageMatrix(matrix);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            cancelAnimation();
            // Bounce-back only runs for an image larger than the view in some direction, since one
            // that fits was already clamped during onScale.
            if (!fitsInView()) {
                if (isOutOfBounds()) {
                    animateToBounds();
                }
            }
        }
    }

    public final float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Returns the lowest translation allowed on an axis. When the scaled image is larger than the
     * view, its far edge may reach the view's far edge (view 1000, image 2000 gives -1000);
     * otherwise the image is centred (image 600 gives 200).
     */
    public final float centerOffset(float scaledSize, float viewSize) {
        return scaledSize > viewSize ? (viewSize - scaledSize) : (viewSize - scaledSize) / 2f;
    }

    /**
     * Used for drags when the image does not fit. X may run from centerOffset up to viewWidth -
     * margin, so the left edge can be pulled right until it sits margin pixels from the view's
     * right side. Y is locked to the centre when the height fits (minY equals maxY); otherwise it
     * runs from viewHeight - scaledHeight to 0. Positions past a limit are damped, not stopped.
     */
    public final void applyDampedTranslate(float dx, float dy) {
        Drawable d = getDrawable();
        if (d == null) return;

        matrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float scaledWidth = d.getIntrinsicWidth() * scale;
        float scaledHeight = d.getIntrinsicHeight() * scale;

        float minX = centerOffset(scaledWidth, viewWidth);
        float maxX = viewWidth - margin;  // 右侧可拖出 50dp

        float minY = centerOffset(scaledHeight, viewHeight);
        float maxY = scaledHeight <= viewHeight ? (viewHeight - scaledHeight) / 2f : 0f;

        // 阻尼：拖出超过边界 offset 时减慢
        matrixValues[Matrix.MTRANS_X] = dampedClamp(matrixValues[Matrix.MTRANS_X] + dx, minX, maxX);
        matrixValues[Matrix.MTRANS_Y] = dampedClamp(matrixValues[Matrix.MTRANS_Y] + dy, minY, maxY);

        matrix.setValues(matrixValues);
    }

    // 阻尼效果
    public final float dampedClamp(float value, float min, float max) {
        // Keeps a fifth of any overshoot: with min 0, a value of -50 becomes -10. Because the
        // result becomes the next starting position, each further move re-damps the overshoot
        // already present as well as the new delta.
        if (value < min) {
            float over = min - value;
            return min - over * 0.2f;
        } else if (value > max) {
            float over = value - max;
            return max + over * 0.2f;
        }
        return value;
    }

    /**
     * Hard-clamps the translation to the same limits applyDampedTranslate uses, with no overshoot;
     * it is used for drags of an image that fits, during pinches and after non-animated setScale.
     */
    public final void clampToBounds() {
        Drawable d = getDrawable();
        if (d == null) return;

        matrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float scaledWidth = d.getIntrinsicWidth() * scale;
        float scaledHeight = d.getIntrinsicHeight() * scale;

        float minX = centerOffset(scaledWidth, viewWidth);
        float maxX = viewWidth - margin;

        float minY = centerOffset(scaledHeight, viewHeight);
        float maxY = scaledHeight <= viewHeight ? (viewHeight - scaledHeight) / 2f : 0f;

        matrixValues[Matrix.MTRANS_X] = clamp(matrixValues[Matrix.MTRANS_X], minX, maxX);
        matrixValues[Matrix.MTRANS_Y] = clamp(matrixValues[Matrix.MTRANS_Y], minY, maxY);

        matrix.setValues(matrixValues);
    }

    public final boolean fitsInView() {
        Drawable d = getDrawable();
        // With no drawable the image counts as fitting, which sends drags down the clamp path,
        // where clampToBounds then returns early.
        if (d == null) return true;

        matrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float scaledWidth = d.getIntrinsicWidth() * scale;
        float scaledHeight = d.getIntrinsicHeight() * scale;

        return scaledWidth <= getWidth() && scaledHeight <= getHeight();
    }

    public final boolean isOutOfBounds() {
        Drawable d = getDrawable();
        // Returns false with no drawable, so no restore is started.
        if (d == null) return false;

        matrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float scaledWidth = d.getIntrinsicWidth() * scale;
        float scaledHeight = d.getIntrinsicHeight() * scale;

        float minX = centerOffset(scaledWidth, viewWidth);
        float maxX = viewWidth - margin;

        float minY = centerOffset(scaledHeight, viewHeight);
        float maxY = scaledHeight <= viewHeight ? (viewHeight - scaledHeight) / 2f : 0f;

        return matrixValues[Matrix.MTRANS_X] < minX || matrixValues[Matrix.MTRANS_X] > maxX
                || matrixValues[Matrix.MTRANS_Y] < minY || matrixValues[Matrix.MTRANS_Y] > maxY;
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Clearing restoring here lets animateToBounds start again after a restore has been
        // cancelled.
        restoring = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes the event but neither scales nor drags.
        if (!isEnabled()) return true;
        // The detector sees every event first, so its isInProgress state is current when
        // ACTION_MOVE checks it.
        scaleDetector.onTouchEvent(event);

        // The tracker is obtained lazily on the first event of a gesture and recycled on up or
        // cancel.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                scaling = false;
                cancelAnimation();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, and lastX/lastY are updated below
                // even while scaling, so dragging resumes without a jump.
                if (!scaleDetector.isInProgress() && !scaling) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;

                    if (fitsInView()) {
                        matrix.postTranslate(dx, dy);
                        clampToBounds();
                    } else {
                        applyDampedTranslate(dx, dy);
                    }
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                scaling = false;
                // Picks a pointer that is still down to re-anchor on: pointer 1 if pointer 0
                // lifted, otherwise pointer 0, so the remaining finger does not cause a jump.
                int index = (event.getActionIndex() == 0) ? 1 : 0;
                if (index < event.getPointerCount()) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaling = false;
                if (velocityTracker != null) {
                    // Velocity is in pixels per second. Anything above 800 px/s counts as a fling
                    // and is converted to pixels per millisecond for the updater, e.g. 2400 px/s
                    // becomes 2.4.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;

                    if (Math.hypot(vX, vY) > 800) {
                        cancelAnimation();
                        float velocityX = vX / 1000f;
                        float velocityY = vY / 1000f;

                        // Whether the image fits is captured once at release and passed to the 800
                        // ms fling updater together with the velocity pair.
                        boolean fits = fitsInView();

                        animator = ValueAnimator.ofFloat(0f, 1f);
                        animator.setDuration(800L);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.addUpdateListener(new FlingAnimationUpdater(this, fits, new float[]{velocityX, velocityY}));
                        animator.start();
                    } else {
                        // A slow release of an oversized image that ended outside its limits is
                        // eased back instead.
                        if (!fitsInView() && isOutOfBounds()) {
                            animateToBounds();
                        }
                    }
                }
                break;

            default:
                // Other actions fall through to the ImageView's own handling; each handled action
                // returns true so the view keeps receiving the gesture.
                return super.onTouchEvent(event);
        }

        return true;
    }

    public final void animateToBounds() {
        // Guards against stacking restores: the flag is set just before the animator starts and
        // cleared by cancelAnimation.
        if (restoring) return;

        Drawable d = getDrawable();
        if (d == null) return;

        matrix.getValues(matrixValues);
        float currentScale = matrixValues[Matrix.MSCALE_X];
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float scaledWidth = d.getIntrinsicWidth() * currentScale;
        float scaledHeight = d.getIntrinsicHeight() * currentScale;

        float minX = centerOffset(scaledWidth, viewWidth);
        float maxX = viewWidth - margin;

        float minY = centerOffset(scaledHeight, viewHeight);
        float maxY = scaledHeight <= viewHeight ? (viewHeight - scaledHeight) / 2f : 0f;

        float fromX = matrixValues[Matrix.MTRANS_X];
        float fromY = matrixValues[Matrix.MTRANS_Y];
        float toX = clamp(fromX, minX, maxX);
        float toY = clamp(fromY, minY, maxY);

        // Duration is 0.7 ms per pixel of travel, kept within 50 to 500 ms: 300px gives 210 ms,
        // 20px gives 50 ms and 1000px gives 500 ms.
        long duration = Math.min(500, Math.max(50, (int) ((float) Math.hypot(fromX - toX, fromY - toY) * 0.7f)));

        float[] initialValues = new float[9];
        // A snapshot of the whole matrix at the start is handed to the updater alongside the from
        // and to translations.
        matrix.getValues(initialValues);

        restoring = true;
        ValueAnimator restoreAnimator = ValueAnimator.ofFloat(0f, 1f);
        restoreAnimator.setDuration(duration);
        restoreAnimator.setInterpolator(new DecelerateInterpolator());
        restoreAnimator.addUpdateListener(new MatrixTranslateAnimator(this, initialValues, fromX, toX, fromY, toY));
        restoreAnimator.addListener(new DragImageAnimEndListener(this));
        // Stored in animator so that a new touch, pinch or fling can cancel it.
        animator = restoreAnimator;
        restoreAnimator.start();
    }

    public void setScale(float scale) {
        // Scales about the view centre without animation.
        setScale(scale, getWidth() / 2f, getHeight() / 2f, false);
    }

    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        if (getDrawable() == null) return;

        float targetScale = clamp(scale, minScale, maxScale);
        matrix.getValues(matrixValues);
        float currentScale = matrixValues[Matrix.MSCALE_X];
        // Differences under 0.001 are treated as no change, which skips a redundant matrix update
        // or animation.
        if (Math.abs(currentScale - targetScale) < 0.001f) return;

        if (animate) {
            // Animates the scale value itself from current to target over 260 ms and gives the
            // focus point to the updater; this is a local animator, not kept in the animator
            // field.
            ValueAnimator sa = ValueAnimator.ofFloat(currentScale, targetScale);
            sa.setDuration(260L);
            sa.setInterpolator(new DecelerateInterpolator());
            sa.addUpdateListener(new ScaleAnimationUpdater(this, focusX, focusY));
            sa.addListener(new DragImageResetListener(this));
            sa.start();
        } else {
            // The immediate path applies the relative factor and then hard-clamps the translation
            // before showing the matrix.
            matrix.postScale(targetScale / currentScale, targetScale / currentScale, focusX, focusY);
            clampToBounds();
            setImageMatrix(matrix);
        }
    }

    public void setMinimumScale(float min) {
        this.minScale = min;
    }

    public void setMaximumScale(float max) {
        this.maxScale = max;
    }
}
