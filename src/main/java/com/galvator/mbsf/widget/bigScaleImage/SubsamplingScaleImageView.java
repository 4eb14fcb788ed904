/*
 * Draws one whole bitmap at a uniform scale and offset, dragging through a GestureDetector and
 * pinching through a ScaleGestureDetector, each step followed by fitToBounds. Placement is lazy:
 * vTranslate stays null until both a bitmap and a view size exist, then initPosition fits, centres
 * and calls onReady. Coordinate conversion, direct positioning and animated moves build on scale
 * and vTranslate. An AnimationBuilder interpolates the scale and the source point shown at the
 * view centre, and only one animation runs at a time. A new animation, a direct set or an
 * interruptible touch stops the current one and tells its listener why.
 */
package com.galvator.mbsf.widget.bigScaleImage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.base.core.widget.image.ImageSource;

/**
 * 可缩放、拖动的大图视图：一张 Bitmap（ImageSource），按 scale 缩放、按 vTranslate 平移后画出。
 * 坐标分两种：source（图片像素）和 view（视图像素），view = source * scale + vTranslate。
 * 子类（MyImageView、AnnotationView、FontImportView）在 onDraw / onTouchEvent 之上叠加自己的内容。
 */
public class SubsamplingScaleImageView extends View {

    /** 最小缩放：整图放进视图 */
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    /** 最小缩放：图铺满视图 */
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    /** 最小缩放：setMinScale 给的值 */
    public static final int SCALE_TYPE_CUSTOM = 3;

    /**
     * Easing codes: EASE_OUT_QUAD selects a decelerating interpolator, any other value
     * accelerate-then-decelerate.
     */
    public static final int EASE_OUT_QUAD = 1;
    public static final int EASE_IN_OUT_QUAD = 2;

    private Bitmap bitmap;
    /**
     * Source size in pixels, cached from the bitmap in setImage.
     */
    private int sWidth;
    private int sHeight;
    /**
     * View pixels per source pixel.
     */
    private float scale;
    /** 图片左上角在视图里的位置；null 表示还没按视图大小摆放过 */
    public PointF vTranslate;

    /**
     * Used only for SCALE_TYPE_CUSTOM or while the source size is 0.
     */
    private float minScale = 0.5f;
    /**
     * Upper bound applied by pinching, fitToBounds, initPosition and animations.
     */
    private float maxScale = 2f;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private boolean panEnabled = true;
    /** 只在双指时平移（单指留给子类，例如框选） */
    private boolean panTwoFingers;
    private boolean zoomEnabled = true;
    /** 本次触摸里图片是否被拖动或缩放过 */
    protected boolean isMoved;

    /**
     * Rebuilt on every draw from scale and vTranslate.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The running animator and its builder; both null when idle, cleared by stopAnimation or when
     * the animation ends.
     */
    private ValueAnimator animator;
    private AnimationBuilder running;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // In two-finger mode a drag pans only with at least two pointers down; otherwise
                // panEnabled decides.
                boolean canPan = panTwoFingers ? e2.getPointerCount() >= 2 : panEnabled;
                if (!canPan || vTranslate == null) {
                    return false;
                }
                // Scroll distances are previous minus current, so subtracting them moves the image
                // with the finger.
                vTranslate.x -= dx;
                vTranslate.y -= dy;
                isMoved = true;
                fitToBounds(false);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled || vTranslate == null) {
                    return false;
                }
                // The scale is clamped first so the focus point stays fixed even at a limit.
                float newScale = Math.max(minScale(), Math.min(maxScale, scale * detector.getScaleFactor()));
                // 以双指中点为不动点缩放
                float fx = detector.getFocusX();
                float fy = detector.getFocusY();
                // Keeps the source point under the focus in place: focus x 100, offset 0, scale 1
                // to 2 gives offset −100, so source x 100 still maps to 100 * 2 − 100 = 100.
                vTranslate.x = fx - (fx - vTranslate.x) * newScale / scale;
                vTranslate.y = fy - (fy - vTranslate.y) * newScale / scale;
                scale = newScale;
                isMoved = true;
                fitToBounds(false);
                invalidate();
                return true;
            }
        });
    }

    public void setImage(ImageSource imageSource) {
        bitmap = imageSource.getBitmap();
        sWidth = bitmap.getWidth();
        sHeight = bitmap.getHeight();
        // Clearing the offset makes the next layout or draw place the new image; a view that
        // already has a size places it at once.
        vTranslate = null;
        if (getWidth() > 0 && getHeight() > 0) {
            initPosition();
        }
        invalidate();
    }

    public final boolean isReady() {
        return bitmap != null && vTranslate != null;
    }

    public final float getScale() {
        return scale;
    }

    public final int getSWidth() {
        return sWidth;
    }

    public final int getSHeight() {
        return sHeight;
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public final void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public final void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        // A changed minimum type re-clamps and re-centres an already placed image.
        if (isReady()) {
            fitToBounds(true);
            invalidate();
        }
    }

    public final void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
        // Plain pan mode always turns two-finger mode off.
        this.panTwoFingers = false;
    }

    /** 单指不平移，双指拖动才平移 */
    public final void setPanEnabled2(boolean panEnabled) {
        this.panEnabled = panEnabled;
        // false turns panning off entirely; true allows it only with two fingers.
        this.panTwoFingers = panEnabled;
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    /** 视图中心对应的图片坐标 */
    public final PointF getCenter() {
        // null until the image is placed.
        return viewToSourceCoord(getWidth() / 2f, getHeight() / 2f);
    }

    public final PointF sourceToViewCoord(float sx, float sy) {
        if (vTranslate == null) {
            return null;
        }
        return new PointF(sx * scale + vTranslate.x, sy * scale + vTranslate.y);
    }

    public final PointF viewToSourceCoord(float vx, float vy) {
        if (vTranslate == null) {
            return null;
        }
        return new PointF((vx - vTranslate.x) / scale, (vy - vTranslate.y) / scale);
    }

    /** 直接设定缩放和平移（不动画），再收回到边界内 */
    public final void setScaleAndTranslate(float scale, PointF translate) {
        if (translate == null) {
            return;
        }
        // Any running animation is stopped first so its frames don't overwrite this position; its
        // listener hears onInterruptedByNewAnim.
        stopAnimation(false);
        this.scale = scale;
        // The caller's point is copied, not kept.
        this.vTranslate = new PointF(translate.x, translate.y);
        fitToBounds(false);
        invalidate();
    }

    /** 当前视图大小下允许的最小缩放 */
    protected float minScale() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // View 1000x800 with a 2000x1000 image: CENTER_INSIDE gives min(0.5, 0.8) = 0.5,
        // CENTER_CROP gives max = 0.8.
        if (minimumScaleType == SCALE_TYPE_CUSTOM || sWidth == 0 || sHeight == 0) {
            return minScale;
        }
        if (minimumScaleType == SCALE_TYPE_CENTER_CROP) {
            return Math.max(vw / (float) sWidth, vh / (float) sHeight);
        }
        return Math.min(vw / (float) sWidth, vh / (float) sHeight);
    }

    /**
     * 把缩放收回到 [minScale, maxScale]，平移收回到边界内：比视图小的一边居中，比视图大的一边不露空。
     * center 为 true 时先把图居中。
     */
    public void fitToBounds(boolean center) {
        if (vTranslate == null) {
            return;
        }
        // If minScale() exceeds maxScale, the minimum wins.
        scale = Math.max(minScale(), Math.min(maxScale, scale));
        float w = sWidth * scale;
        float h = sHeight * scale;
        float vw = getWidth();
        float vh = getHeight();
        // Centring matters only for sides larger than the view, since smaller sides are centred
        // below anyway.
        if (center) {
            vTranslate.x = (vw - w) / 2f;
            vTranslate.y = (vh - h) / 2f;
        }
        // With view width 1000 and image width 1500, an offset of 100 becomes 0 and −700 becomes
        // −500, so no gap shows at either edge.
        vTranslate.x = w <= vw ? (vw - w) / 2f : Math.max(vw - w, Math.min(0, vTranslate.x));
        vTranslate.y = h <= vh ? (vh - h) / 2f : Math.max(vh - h, Math.min(0, vTranslate.y));
    }

    /** 第一次有了视图大小：整图放进视图（不超出 min/max），居中 */
    private void initPosition() {
        // Fitted to the full view size, then clamped to the scale limits.
        float fit = Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
        scale = Math.max(minScale(), Math.min(maxScale, fit));
        vTranslate = new PointF();
        fitToBounds(true);
        // Called after vTranslate exists, so subclasses can already convert coordinates.
        onReady();
    }

    /** 图片第一次摆好后调用；子类在这里做初始定位 */
    protected void onReady() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Later size changes keep the scale and only re-clamp; the first usable size places the
        // image.
        if (vTranslate != null) {
            fitToBounds(false);
        } else if (bitmap != null && w > 0 && h > 0) {
            initPosition();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Places the image if drawing comes before onSizeChanged did it.
        if (vTranslate == null) {
            initPosition();
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(vTranslate.x, vTranslate.y);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts unmoved, and a touch stops an interruptible animation with
            // onInterruptedByUser.
            isMoved = false;
            if (running != null && running.interruptible) {
                stopAnimation(true);
            }
        }
        // The DOWN handling above runs even before the image is ready.
        if (bitmap == null || vTranslate == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 多指、拖动都要后续事件
            getParent().requestDisallowInterceptTouchEvent(scale > minScale() + 0.001f);
        }
        return true;
    }

    /**
     * 动画移动，使图片上的矩形 (l, t, r, b) 落在视图上方高 areaH 的可见区中间；放不下时先缩小。
     */
    public final void moveToVisible(float l, float t, float r, float b, float areaH, long ms) {
        if (!isReady()) {
            return;
        }
        float target = scale;
        // At least 1 so a degenerate rectangle can't divide by zero.
        float rw = Math.max(1f, r - l);
        float rh = Math.max(1f, b - t);
        // Only zooms out: view width 1000, areaH 600, a 400x300 rectangle at scale 2 gives min(2,
        // 2.5, 2) = 2, unchanged.
        target = Math.min(target, Math.min(getWidth() / rw, areaH / rh));
        float cx = (l + r) / 2f;
        // 矩形中心放在可见区中间，即视图中心往上 (viewH - areaH) / 2
        float cy = (t + b) / 2f + (getHeight() - areaH) / 2f / target;
        AnimationBuilder builder = animateScaleAndCenter(target, new PointF(cx, cy));
        builder.duration = ms;
        builder.start();
    }

    public final AnimationBuilder animateCenter(PointF sCenter) {
        // Keeps the current scale; both builders are null until the image is placed.
        return isReady() ? new AnimationBuilder(scale, sCenter) : null;
    }

    public final AnimationBuilder animateScaleAndCenter(float scale, PointF sCenter) {
        return isReady() ? new AnimationBuilder(scale, sCenter) : null;
    }

    private void stopAnimation(boolean byUser) {
        if (animator == null) {
            return;
        }
        AnimationBuilder stopped = running;
        // Fields are cleared before cancel, which also ends the animator, so its end listener sees
        // a different running builder and skips onComplete.
        running = null;
        ValueAnimator a = animator;
        animator = null;
        a.cancel();
        if (stopped != null && stopped.listener != null) {
            if (byUser) {
                stopped.listener.onInterruptedByUser();
            } else {
                stopped.listener.onInterruptedByNewAnim();
            }
        }
    }

    /** 把目标缩放与中心（图片坐标）换成平移后立即生效 */
    private void applyScaleAndCenter(float toScale, float cx, float cy) {
        scale = toScale;
        // Puts source point (cx, cy) at the view centre: offset = view centre − point * scale.
        vTranslate.x = getWidth() / 2f - cx * scale;
        vTranslate.y = getHeight() / 2f - cy * scale;
    }

    /**
     * 一次缩放/移动动画：设好 duration、interruptible、listener、withEasing 后 start()。
     */
    public final class AnimationBuilder {
        private final float targetScale;
        private final PointF targetCenter;
        private int easing = EASE_IN_OUT_QUAD;
        public long duration = 500;
        public boolean interruptible = true;
        public OnAnimationEventListener listener;

        AnimationBuilder(float scale, PointF center) {
            this.targetScale = scale;
            this.targetCenter = center;
        }

        public AnimationBuilder withEasing(int easing) {
            this.easing = easing;
            return this;
        }

        public void start() {
            // Stops any previous animation, whose listener hears onInterruptedByNewAnim.
            stopAnimation(false);
            if (!isReady() || targetCenter == null) {
                return;
            }
            // The target scale is clamped once, at start.
            final float toScale = Math.max(minScale(), Math.min(maxScale, targetScale));
            // A zero or negative duration jumps straight to the target and completes at once.
            if (duration <= 0) {
                applyScaleAndCenter(toScale, targetCenter.x, targetCenter.y);
                fitToBounds(false);
                invalidate();
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            final float fromScale = scale;
            // The start is taken as the source point at the view centre; scale and centre then
            // move linearly in the eased fraction.
            final PointF from = getCenter();
            running = this;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setInterpolator(easing == EASE_OUT_QUAD
                    ? new DecelerateInterpolator() : new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float f = (float) animation.getAnimatedValue();
                applyScaleAndCenter(fromScale + (toScale - fromScale) * f,
                        from.x + (targetCenter.x - from.x) * f, from.y + (targetCenter.y - from.y) * f);
                // Each frame is clamped to bounds, so near an edge the final position can differ
                // from the requested centre.
                fitToBounds(false);
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the builder still registered as running completes; a stopped one
                    // reports nothing here.
                    if (running == AnimationBuilder.this) {
                        running = null;
                        animator = null;
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }
            });
            animator.start();
        }
    }

    public interface OnAnimationEventListener {
        void onComplete();

        void onInterruptedByUser();

        void onInterruptedByNewAnim();
    }
}
