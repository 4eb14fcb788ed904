/*
 * Image view that draws its bitmap through one matrix, which centres it in the content area and
 * applies angle and a fit scale times the user scale. It then draws a crop frame in view
 * coordinates over it. setupLayout fixes the fit scale and resets the frame, updateMatrix
 * recomputes the matrix and imageBounds, and onDraw paints the dimmed overlay, border, guides and
 * corner handles. Touch handling picks a handle on down with findTouchArea, then onMove resizes,
 * moves or adjusts the corner radius or fan angle, always within imageBounds. getCroppedBitmap
 * maps the frame back through the inverse matrix into bitmap pixels.
 */
package com.galvator.mbsf.graphy.cropview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.graphy.cropanim.CropRectEndListener;
import app.graphy.cropanim.CropRectUpdater;
import app.graphy.cropanim.CropRotateEndListener;
import app.graphy.cropanim.CropTransformUpdater;
import app.graphy.cropanim.DpUtil;

/**
 * 裁剪框：图片按内容区居中缩放显示（可旋转 angle、缩放 scale），上面一个可拖动、可缩放的裁剪框 frameRect
 * （view 坐标）。框外压暗；圆、椭圆、菱形、扇形、圆角模式在框内再压暗形状外的部分，圆角的大小（cornerRatio）
 * 与扇形的张角（fanAngle，度）可拖动调节。getCroppedBitmap 返回框内的矩形图，形状由调用方裁出。
 * 结构同 graphy.mark.SealView。
 */
public class CropView extends AppCompatImageView {
    private static final int OVERLAY_COLOR = 0xBB000000;
    private static final int GUIDE_COLOR = 0xBBFFFFFF;

    /** 裁剪框，view 坐标 */
    public RectF frameRect;
    /** 图片显示的范围，view 坐标 */
    public RectF imageBounds;
    /**
     * Display rotation in degrees; a multiple of 90 swaps width and height in setupLayout.
     */
    public float angle = 0F;
    public float scale = 1F;
    /**
     * Set from outside this class; while true, touches are refused.
     */
    public boolean isAnimating;
    /**
     * While true, touches are refused, the overlay is not drawn and further rotate calls are
     * ignored.
     */
    public boolean isRotating;
    /**
     * Last size given to setupLayout; reused by setImageBitmap, updateMatrix and reset.
     */
    public int viewWidth;
    public int viewHeight;
    /** 固定比例模式（圆、正方形、菱形）的宽高比 */
    public float ratioX = 1F;
    public float ratioY = 1F;
    /** 初始裁剪框占图片宽/高的比例 */
    public float widthRatio = 0.8F;
    public float heightRatio = 0.8F;
    /** 圆角半径 = 框宽的一半 × cornerRatio */
    public float cornerRatio = 0.3F;
    /** 扇形的张角（度），两侧各偏离竖直方向一半 */
    public float fanAngle = 120F;
    /**
     * Called at the end of each drag, not on programmatic frame changes.
     */
    public OnCropListener cropFinishedListener;

    private CropModeEnum cropMode = CropModeEnum.FREE;
    private ShowModeEnum guideShowMode = ShowModeEnum.SHOW_ALWAYS;
    private boolean cropEnabled = true;
    private final Matrix matrix = new Matrix();
    /**
     * Fit-to-content scale from setupLayout; the matrix multiplies it by scale.
     */
    private float baseScale = 1F;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes come from DpUtil.toDp. handleSize is the touch box around each handle and the
     * drawn handle length, and minFrameSize is the smallest frame edge a drag may leave.
     */
    private final int handleSize;
    private final int minFrameSize;
    /**
     * Current drag target; OUT_OF_BOUNDS when idle, which also hides SHOW_ON_TOUCH guides.
     */
    private TouchAreaEnum touchArea = TouchAreaEnum.OUT_OF_BOUNDS;
    private float lastTouchX;
    private float lastTouchY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 形状用 clipPath 挖空，软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (DpUtil.appContext == null) {
            DpUtil.appContext = context.getApplicationContext();
        }
        handleSize = DpUtil.toDp(24F);
        minFrameSize = DpUtil.toDp(40F);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(OVERLAY_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Before the first size change this only stores the bitmap; onSizeChanged then does the
        // layout.
        if (viewWidth > 0 && viewHeight > 0) {
            setupLayout(viewWidth, viewHeight);
        }
    }

    /** 当前显示的位图（旋转/翻转后的），没有时为 null */
    public Bitmap getBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupLayout(w, h);
    }

    /** 按 view 大小重新计算图片位置，裁剪框回到默认位置 */
    public void setupLayout(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        Bitmap bmp = getBitmap();
        // Records the size even without a bitmap so a later setImageBitmap can lay out.
        if (bmp == null || w == 0 || h == 0) {
            return;
        }
        float cw = w - getPaddingLeft() - getPaddingRight();
        float ch = h - getPaddingTop() - getPaddingBottom();
        // 旋转 90°/270° 时宽高互换
        boolean turned = Math.round(angle / 90F) % 2 != 0;
        float bw = turned ? bmp.getHeight() : bmp.getWidth();
        float bh = turned ? bmp.getWidth() : bmp.getHeight();
        // Fits the turned bitmap inside the content: content 1000×800 and bitmap 2000×1000 give
        // min(0.5, 0.8) = 0.5.
        baseScale = Math.min(cw / bw, ch / bh);
        updateMatrix();
        frameRect = defaultFrame();
        invalidate();
    }

    /** 由 angle、scale 重算显示矩阵与 imageBounds */
    public void updateMatrix() {
        Bitmap bmp = getBitmap();
        if (bmp == null) {
            return;
        }
        float cx = getPaddingLeft() + (viewWidth - getPaddingLeft() - getPaddingRight()) / 2F;
        float cy = getPaddingTop() + (viewHeight - getPaddingTop() - getPaddingBottom()) / 2F;
        matrix.reset();
        // Order matters: centre the bitmap on the origin, rotate and scale about that centre, then
        // move it to the content centre.
        matrix.postTranslate(-bmp.getWidth() / 2F, -bmp.getHeight() / 2F);
        matrix.postRotate(angle);
        matrix.postScale(baseScale * scale, baseScale * scale);
        matrix.postTranslate(cx, cy);
        // imageBounds is the axis-aligned box of the mapped bitmap, which is what frame moves and
        // resizes are clamped to.
        imageBounds = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
        matrix.mapRect(imageBounds);
    }

    private boolean isFixedRatio() {
        return cropMode == CropModeEnum.CIRCLE || cropMode == CropModeEnum.SQUARE || cropMode == CropModeEnum.DIAMOND;
    }

    private RectF defaultFrame() {
        float w = imageBounds.width() * widthRatio;
        float h = imageBounds.height() * heightRatio;
        if (isFixedRatio()) {
            // 固定比例：在 widthRatio × heightRatio 的范围内取最大的 ratioX:ratioY
            float s = Math.min(w / ratioX, h / ratioY);
            w = s * ratioX;
            h = s * ratioY;
        }
        float cx = imageBounds.centerX();
        float cy = imageBounds.centerY();
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    public RectF getFrameRectF() {
        // Returns a copy, or an empty rect before the first layout.
        return frameRect == null ? new RectF() : new RectF(frameRect);
    }

    public void setFrameRectF(RectF rect) {
        frameRect = new RectF(rect);
        invalidate();
    }

    public CropModeEnum getCropMode() {
        return cropMode;
    }

    /** 切换模式，裁剪框以动画移到新模式的默认位置 */
    public void setCropMode(CropModeEnum mode) {
        // The mode is kept even before layout, so the next setupLayout uses it for the default
        // frame.
        cropMode = mode;
        if (imageBounds == null || frameRect == null) {
            return;
        }
        RectF from = new RectF(frameRect);
        RectF to = defaultFrame();
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(150);
        // The updater gets the start frame and the per-edge distances to the new default frame;
        // the end listener receives the final frame.
        animator.addUpdateListener(new CropRectUpdater(this, from, to.left - from.left, to.top - from.top,
                to.right - from.right, to.bottom - from.bottom));
        animator.addListener(new CropRectEndListener(this, to));
        animator.start();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    public void setGuideShowMode(ShowModeEnum mode) {
        guideShowMode = mode;
        invalidate();
    }

    /** 整个视图转一个角度（动画），转完后按新方向重新布局 */
    public void rotate(RotateDegreesEnum degrees) {
        Bitmap bmp = getBitmap();
        // Requests are ignored during a rotation or without a bitmap; the target angle is fixed
        // before animating.
        if (bmp == null || isRotating) {
            return;
        }
        float target = angle + degrees.getValue();
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(200);
        animator.addUpdateListener(new CropTransformUpdater(this, angle, degrees.getValue(), scale, 0F));
        animator.addListener(new CropRotateEndListener(this, target, scale));
        animator.start();
    }

    /** 把位图本身转 90°/-90°… 换成新的位图 */
    public void rotateImage(RotateDegreesEnum degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        transformBitmap(m);
    }

    public void flipHorizontal() {
        Matrix m = new Matrix();
        m.postScale(-1F, 1F);
        transformBitmap(m);
    }

    public void flipVertical() {
        Matrix m = new Matrix();
        m.postScale(1F, -1F);
        transformBitmap(m);
    }

    private void transformBitmap(Matrix m) {
        Bitmap bmp = getBitmap();
        if (bmp != null) {
            // Goes through setImageBitmap, so after a flip or bitmap rotation the layout and crop
            // frame are recomputed.
            setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true));
        }
    }

    /** 角度、缩放、圆角、扇形回到初值，裁剪框回到默认位置 */
    public void reset() {
        // Crop mode, guide mode and any flips or bitmap rotations are kept.
        angle = 0F;
        scale = 1F;
        cornerRatio = 0.3F;
        fanAngle = 120F;
        setupLayout(viewWidth, viewHeight);
    }

    /** 裁剪框内的矩形图（位图像素），框在图外时为 null */
    public Bitmap getCroppedBitmap() {
        Bitmap bmp = getBitmap();
        if (bmp == null || frameRect == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(frameRect);
        // The inverse matrix maps the view-space frame to bitmap pixels, clamped to the bitmap: a
        // frame reaching from −12 to 300 becomes 0 to 300.
        inverse.mapRect(src);
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bmp.getWidth(), Math.round(src.right));
        int bottom = Math.min(bmp.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        Matrix turn = new Matrix();
        turn.postRotate(angle);
        // Applies the display angle, so the cut matches what the user saw on screen.
        return Bitmap.createBitmap(bmp, left, top, right - left, bottom - top, turn, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = getBitmap();
        if (bmp == null || imageBounds == null) {
            return;
        }
        canvas.drawBitmap(bmp, matrix, bitmapPaint);
        // With cropping disabled or during rotation only the image is drawn.
        if (!cropEnabled || frameRect == null || isRotating) {
            return;
        }
        RectF f = frameRect;
        // 框外压暗
        Path outside = new Path();
        // The image rect is clockwise and the frame counter-clockwise, so under the default
        // winding fill the frame becomes a hole and only the outside is dimmed.
        outside.addRect(imageBounds, Path.Direction.CW);
        outside.addRect(f, Path.Direction.CCW);
        canvas.drawPath(outside, overlayPaint);
        // 框内形状之外压暗
        Path shape = shapePath(f);
        if (shape != null) {
            canvas.save();
            canvas.clipRect(f);
            // Clipping to the frame minus the shape limits drawColor to the frame corners outside
            // the shape.
            canvas.clipPath(shape, Region.Op.DIFFERENCE);
            canvas.drawColor(OVERLAY_COLOR);
            canvas.restore();
        }
        borderPaint.setPathEffect(null);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DpUtil.toDp(1F));
        canvas.drawRect(f, borderPaint);
        if (guideShowMode == ShowModeEnum.SHOW_ALWAYS
                || (guideShowMode == ShowModeEnum.SHOW_ON_TOUCH && touchArea != TouchAreaEnum.OUT_OF_BOUNDS)) {
            borderPaint.setColor(GUIDE_COLOR);
            borderPaint.setPathEffect(new DashPathEffect(new float[]{10F, 5F}, 0F));
            // Two dashed lines each way split the frame into thirds.
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3F;
                float y = f.top + f.height() * i / 3F;
                canvas.drawLine(x, f.top, x, f.bottom, borderPaint);
                canvas.drawLine(f.left, y, f.right, y, borderPaint);
            }
        }
        // 四角的把手
        borderPaint.setPathEffect(null);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DpUtil.toDp(3F));
        float h = handleSize / 2F;
        // Each corner gets two strokes of half handleSize along its edges: 4 corners × 2 segments
        // × 4 coordinates = 32 values.
        canvas.drawLines(new float[]{
                f.left, f.top, f.left + h, f.top, f.left, f.top, f.left, f.top + h,
                f.right, f.top, f.right - h, f.top, f.right, f.top, f.right, f.top + h,
                f.left, f.bottom, f.left + h, f.bottom, f.left, f.bottom, f.left, f.bottom - h,
                f.right, f.bottom, f.right - h, f.bottom, f.right, f.bottom, f.right, f.bottom - h}, borderPaint);
    }

    /** 框内的形状；矩形类模式为 null */
    private Path shapePath(RectF f) {
        Path path = new Path();
        switch (cropMode) {
            case CIRCLE:
                path.addCircle(f.centerX(), f.centerY(), Math.min(f.width(), f.height()) / 2F, Path.Direction.CW);
                return path;
            case OVAL:
                path.addOval(f, Path.Direction.CW);
                return path;
            case DIAMOND:
                path.moveTo(f.left, f.centerY());
                path.lineTo(f.centerX(), f.bottom);
                path.lineTo(f.right, f.centerY());
                path.lineTo(f.centerX(), f.top);
                path.close();
                return path;
            case ROUND:
                // Width 200 with cornerRatio 0.3 gives a radius of 30.
                float r = f.width() / 2F * cornerRatio;
                path.addRoundRect(f, r, r, Path.Direction.CW);
                return path;
            case SECTOR:
                // 以底边中点为圆心、半宽为半径的扇形，张角 fanAngle，左右对称
                float radius = Math.min(f.width() / 2F, f.height());
                RectF circle = new RectF(f.centerX() - radius, f.bottom - radius, f.centerX() + radius, f.bottom + radius);
                path.moveTo(f.centerX(), f.bottom);
                // 0° points right, so −90 is straight up; with fanAngle 120 the arc runs from
                // −150° to −30°, and close joins it back to the centre.
                path.arcTo(circle, -90F - fanAngle / 2F, fanAngle);
                path.close();
                return path;
            default:
                return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle touches while cropping is off or an animation
        // runs.
        if (!cropEnabled || frameRect == null || imageBounds == null || isAnimating || isRotating) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                touchArea = findTouchArea(x, y);
                if (touchArea == TouchAreaEnum.OUT_OF_BOUNDS) {
                    return false;
                }
                // While dragging a handle, the parent is stopped from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(x - lastTouchX, y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The listener fires for every drag that began on a handle, even if the frame did
                // not change.
                boolean moved = touchArea != TouchAreaEnum.OUT_OF_BOUNDS;
                touchArea = TouchAreaEnum.OUT_OF_BOUNDS;
                invalidate();
                if (moved && cropFinishedListener != null) {
                    cropFinishedListener.onCropFinished(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        // A square of ±handleSize around the point, not a circle.
        return Math.abs(x - px) <= handleSize && Math.abs(y - py) <= handleSize;
    }

    private TouchAreaEnum findTouchArea(float x, float y) {
        RectF f = frameRect;
        // The radius and fan handles are checked first so they win over the corner and edge
        // handles that share their area.
        if (cropMode == CropModeEnum.ROUND && near(x, y, f.left + f.width() / 2F * cornerRatio, f.top)) {
            return TouchAreaEnum.ROUND_BITMAP_TOP;
        }
        if (cropMode == CropModeEnum.SECTOR && near(x, y, f.centerX(), f.bottom)) {
            return TouchAreaEnum.SECTOR_BITMAP_BOTTOM;
        }
        if (near(x, y, f.left, f.top)) return TouchAreaEnum.LEFT_TOP;
        if (near(x, y, f.right, f.top)) return TouchAreaEnum.RIGHT_TOP;
        if (near(x, y, f.left, f.bottom)) return TouchAreaEnum.LEFT_BOTTOM;
        if (near(x, y, f.right, f.bottom)) return TouchAreaEnum.RIGHT_BOTTOM;
        // Fixed-ratio modes offer only corners, because a single edge could not keep the ratio.
        if (!isFixedRatio()) {
            if (near(x, y, f.left, f.centerY())) return TouchAreaEnum.CENTER_LEFT;
            if (near(x, y, f.right, f.centerY())) return TouchAreaEnum.CENTER_RIGHT;
            if (near(x, y, f.centerX(), f.top)) return TouchAreaEnum.CENTER_TOP;
            if (near(x, y, f.centerX(), f.bottom)) return TouchAreaEnum.CENTER_BOTTOM;
        }
        return f.contains(x, y) ? TouchAreaEnum.CENTER : TouchAreaEnum.OUT_OF_BOUNDS;
    }

    private void onMove(float dx, float dy) {
        RectF f = frameRect;
        RectF b = imageBounds;
        switch (touchArea) {
            case CENTER:
                // 整框移动，不出图片范围
                dx = Math.max(b.left - f.left, Math.min(dx, b.right - f.right));
                dy = Math.max(b.top - f.top, Math.min(dy, b.bottom - f.bottom));
                f.offset(dx, dy);
                return;
            case ROUND_BITMAP_TOP:
                // Horizontal drag over half the width changes the ratio: width 200 and dx 10 add
                // 0.1, kept within 0.1 to 1.
                cornerRatio = Math.max(0.1F, Math.min(1F, cornerRatio + dx / (f.width() / 2F)));
                return;
            case SECTOR_BITMAP_BOTTOM:
                // 向上拖张角变小，向下拖变大
                fanAngle = Math.max(30F, Math.min(180F, fanAngle + dy / 2F));
                return;
            default:
                break;
        }
        boolean left = touchArea == TouchAreaEnum.LEFT_TOP || touchArea == TouchAreaEnum.LEFT_BOTTOM || touchArea == TouchAreaEnum.CENTER_LEFT;
        boolean right = touchArea == TouchAreaEnum.RIGHT_TOP || touchArea == TouchAreaEnum.RIGHT_BOTTOM || touchArea == TouchAreaEnum.CENTER_RIGHT;
        boolean top = touchArea == TouchAreaEnum.LEFT_TOP || touchArea == TouchAreaEnum.RIGHT_TOP || touchArea == TouchAreaEnum.CENTER_TOP;
        boolean bottom = touchArea == TouchAreaEnum.LEFT_BOTTOM || touchArea == TouchAreaEnum.RIGHT_BOTTOM || touchArea == TouchAreaEnum.CENTER_BOTTOM;
        RectF n = new RectF(f);
        // Each moved edge is clamped to the image and kept at least minFrameSize from the opposite
        // edge.
        if (left) n.left = Math.max(b.left, Math.min(f.left + dx, f.right - minFrameSize));
        if (right) n.right = Math.min(b.right, Math.max(f.right + dx, f.left + minFrameSize));
        if (top) n.top = Math.max(b.top, Math.min(f.top + dy, f.bottom - minFrameSize));
        if (bottom) n.bottom = Math.min(b.bottom, Math.max(f.bottom + dy, f.top + minFrameSize));
        if (isFixedRatio()) {
            // 固定比例：高度跟着宽度走，放不下时宽度再收回
            float h = n.width() * ratioY / ratioX;
            // The edge on the dragged side moves to match: ratio 1:1 and width 300 give height
            // 300.
            if (top) n.top = n.bottom - h; else n.bottom = n.top + h;
            if (n.top < b.top || n.bottom > b.bottom) {
                // If the ratio-corrected frame leaves the image, the whole step is dropped and the
                // frame stays as it was.
                return;
            }
        }
        frameRect = n;
    }

    /**
     * Drag targets from findTouchArea; onMove switches on them.
     */
    public enum TouchAreaEnum {
        CENTER,
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
        OUT_OF_BOUNDS,
        CENTER_LEFT,
        CENTER_TOP,
        CENTER_RIGHT,
        CENTER_BOTTOM,
        // 拖动调节圆角大小 / 扇形张角
        ROUND_BITMAP_TOP,
        SECTOR_BITMAP_BOTTOM,
    }

    /** 顺序与 graphy_crop_mode 的取值一致；FramedEditFragment 按序号（ordinal）区分形状。 */
    public enum CropModeEnum {
        FIT_IMAGE,
        RATIO_2_3,
        RATIO_3_2,
        RATIO_4_3,
        RATIO_3_4,
        SQUARE,
        RATIO_16_9,
        RATIO_9_16,
        FREE,
        CIRCLE,
        OVAL,
        DIAMOND,
        SECTOR,
        ROUND
    }

    /**
     * Angles for rotate and rotateImage; getValue gives degrees, negative values turning
     * counter-clockwise.
     */
    public enum RotateDegreesEnum {
        ROTATE_90D(90),
        ROTATE_180D(180),
        ROTATE_270D(270),
        ROTATE_M90D(-90),
        ROTATE_M180D(-180),
        ROTATE_M270D(-270);

        private final int value;

        RotateDegreesEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * When onDraw draws the thirds guides: always, only during a handle drag, or never.
     */
    public enum ShowModeEnum {
        SHOW_ALWAYS,
        SHOW_ON_TOUCH,
        NOT_SHOW
    }

    /** 拖动裁剪框结束时的框（view 坐标） */
    public interface OnCropListener {
        void onCropFinished(float left, float top, float right, float bottom);
    }
}
