/*
 * Shows a zoomable image with rectangular annotation boxes drawn over it, and lets the user
 * select, move, resize, delete and draw boxes and edit each box's one-character label. Box
 * geometry is kept in source-image pixels; each onDraw converts it to view coordinates and
 * rebuilds squareInfoList, which hitTest and handleTapToSelect read later, so touch handling works
 * on the layout of the last drawn frame. onTouchEvent sends multi-finger gestures to the
 * superclass, drawing-mode events to handleDrawingTouch, and single-finger presses on the selected
 * box to applyEdit. When a drag or drawing ends, cropSingleAndNotify cuts the box's region out of
 * originalBitmap and notifies listeners. selectedIndex is shared by drawing, touch, editing and
 * centering, and sheetViewHeight with stableViewHeight shrinks the area used for centering and
 * bounds.
 */
package com.galvator.mbsf.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.worker.GlyphChecker;
import app.util.KeyboardUtils;
import app.util.ScreenUtils;
import app.base.core.widget.image.ImageSource;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.Annotation;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.bigScaleImage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字库导入图片预览控件
 * 继承 SubsamplingScaleImageView，支持矩形框显示、点击选中、删除按钮、新增拖拽、框选裁图。
 *
 * 交互规则：
 *   - 单击 = 标记(选中/取消选中)，无选中时不移动画面
 *   - 长按+拖动空白 = 在原图上绘制新文字块
 *   - 按住选中的文字块拖动 = 局部移动/拉伸（画面不动）
 */
public class FontImportView extends SubsamplingScaleImageView {

    // ==================== 常量 ====================
    private static final float PADDING_DP = 26f;
    /**
     * Smallest width and height, in source pixels, that applyEdit allows and that a newly drawn
     * box must reach to be kept.
     */
    private static final float MIN_ANN_SIZE = 10f;
    /**
     * Radius in raw view pixels, not dp, around each box corner within which hitTest reports a
     * corner handle.
     */
    private static final float HANDLE_RADIUS = 36f;
    /**
     * Raw pixel radius, fixed when the class is initialised; init renders the delete icon at twice
     * this size and hitTest accepts taps up to 1.4 times it.
     */
    private static final float DELETE_RADIUS = MainApplication.compactMode ? 22f : 32f;
    /**
     * Given in dp and converted at each use; it shifts the delete button's centre right and up
     * from the box's top-right corner.
     */
    private static final float DELETE_SHIFT_DP = MainApplication.compactMode ? 13f : 10f;
    /**
     * Base label text size in dp; onDraw multiplies it by the current scale and clamps the result
     * to the range 8 to 31.
     */
    private static final float SCALED_TEXT_SIZE = 16f;
    /**
     * Milliseconds a finger must rest without passing TOUCH_SLOP before drawing mode starts.
     */
    private static final long LONG_PRESS_DELAY = 500L;
    /**
     * Raw pixel distance on either axis beyond which a press counts as a drag.
     */
    private static final float TOUCH_SLOP = 15f;
    // 选中态四角 L 形参数
    private static final float CORNER_LINE_LEN = 22f; // L形每条臂长度
    private static final float CORNER_GAP_DP = 2f; // 距离矩形边缘 2dp
    /**
     * Half period of the fake cursor's blink: visible for this long, then hidden for this long.
     */
    private static final long CURSOR_BLINK_MS = 500L;

    // ==================== 画矩形框 Paint ====================
    private Paint unselectedFillPaint; // 未选中：浅蓝半透明填充
    private Paint dashedPaint;         // 未选中：蓝色虚线边框
    private Paint selectedStrokePaint; // 选中：绿色实线边框 + 半透明绿填充
    private Paint selectedFillPaint;
    private Paint cornerLinePaint;     // 选中态四角 L 形绿线

    /**
     * Rendered once in init from the delete drawable; stays null if that drawable cannot be
     * loaded.
     */
    private Bitmap deleteBitmap;

    // ==================== 画字 ====================
    private Paint textPaint;
    private Paint labelBgPaint;
    private Paint labelBgSelectedPaint;
    private Paint labelBgInvalidPaint;
    /**
     * Decoded once in init; onDraw checks that it is non-null and not recycled before drawing it.
     */
    private Bitmap loadingBitmap;

    // ==================== 绘制模式 ====================
    private Paint drawingPaint;

    // ==================== 数据 ====================
    private List<Annotation> annotations = new ArrayList<>();
    /**
     * Index into annotations, or -1 for no selection; most users range-check it because the list
     * can be replaced or shrink.
     */
    private int selectedIndex = -1;
    private boolean showAnnotations = true;
    private boolean showLabels = true;
    /**
     * Crop source for every annotation; the width and height fields below come from it, and onDraw
     * falls back to the superclass source size while they are zero.
     */
    private Bitmap originalBitmap;
    private float originalImageWidth = 0;
    private float originalImageHeight = 0;

    // ==================== 交互状态 ====================
    private int currentHitType = HIT_NONE;
    /**
     * Index and geometry captured at ACTION_DOWN; applyEdit always starts from this snapshot plus
     * the total finger delta, so repeated MOVE events do not add up their steps.
     */
    private int editSelectedIndex = -1;
    private float editOrigX = 0, editOrigY = 0, editOrigW = 0, editOrigH = 0;
    /**
     * Set once a move passes TOUCH_SLOP; on ACTION_UP it decides between a tap action and
     * committing the edit with a re-crop.
     */
    private boolean editHasDragged = false;

    /**
     * The drawing fields hold view coordinates; they are converted to source coordinates only when
     * the finger lifts.
     */
    private boolean isDrawingMode = false;
    private float drawStartX = 0, drawStartY = 0;
    private float drawCurrentX = 0, drawCurrentY = 0;
    /**
     * Pending long-press callback; non-null only while it is scheduled, and cancelLongPress clears
     * it.
     */
    private Runnable longPressRunnable;

    // 统一记录触摸起始位置和是否发生移动
    private float touchDownX = 0, touchDownY = 0;
    private boolean touchHasDragged = false;
    // 标记当前手势期间是否曾经发生过多指触摸，抬手时若未归零则跳过单击处理
    // 防止多指缩放/平移后抬手的"剩余手指"误触发选中
    private boolean hadMultiTouch = false;

    // ==================== 文字编辑 ====================
    private EditText overlayEditText;
    /**
     * True from showOverlayEditText until hideOverlayEditText; onDraw uses it to draw the cursor
     * and the blink loop stops once it turns false.
     */
    private boolean isEditTextShowing = false;

    // ==================== 光标闪烁 ====================
    private boolean cursorVisible = false;
    /**
     * The text field never shows on screen, so onDraw draws this line in the selected label as the
     * visible caret.
     */
    private Paint cursorPaint;
    private Runnable cursorBlinkRunnable;

    /**
     * Reads overlayEditText when it runs, which is 80 ms after showOverlayEditText posts it; any
     * exception, including one from a field already cleared to null, is swallowed.
     */
    public void showSoftKeyboard() {
        EditText editText = overlayEditText;
        try {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    /**
     * Return codes of hitTest; the order in which hitTest checks them sets their priority when
     * areas overlap.
     */
    private static final int HIT_NONE = 0;
    private static final int HIT_MOVE = 1;
    private static final int HIT_CORNER_TL = 2;
    private static final int HIT_CORNER_TR = 3;
    private static final int HIT_CORNER_BL = 4;
    private static final int HIT_CORNER_BR = 5;
    private static final int HIT_DELETE = 6;
    private static final int HIT_LABEL = 7; // 点击右上角字块区域进入编辑

    /**
     * Label squares in view pixels, cleared and refilled by every onDraw that gets past its early
     * returns, one entry per box whose corners convert.
     */
    private final List<SquareInfo> squareInfoList = new ArrayList<>();
    // 底部面板高度（像素），>0 时居中计算需扣除该高度
    private int sheetViewHeight = 0;
    // 记录底部面板显示时的完整视图高度（像素），用于扣除面板的占用区域以计算画面居中偏移
    // 在 setSheetViewHeight(>0) 时捕获，>0 时后续居中计算使用 (此高度 - 面板高度) 作为可见区域
    private int stableViewHeight = 0;
    // 记录面板显示前的中心点，resetToInitialPosition() 时动画回到该位置
    private PointF savedSCenter = null;

    // ==================== 回调 ====================

    public interface OnItemClickListener {
        /**
         * Called with (-1, null) whenever the selection is cleared.
         */
        void onItemClick(int index, Annotation annotation);
    }

    public interface OnDrawnAnnotationListener {
        /**
         * Called after a drawn box has been appended and cropped, with its index as the list's
         * last position.
         */
        void onAnnotationDrawn(int newIndex, Annotation newAnnotation);
    }

    public interface OnAnnotationCroppedListener {
        /**
         * Also called when a label's text is committed or updated, not only after a crop.
         */
        void onAnnotationCropped(int index, Annotation annotation);
    }

    public interface OnAnnotationsCroppedListener {
        /**
         * Receives the whole live list after a bulk crop, a single crop or a deletion.
         */
        void onAnnotationsCropped(List<Annotation> annotations);
    }

    private OnAnnotationCroppedListener mOnAnnotationCroppedListener;
    private OnDrawnAnnotationListener mOnDrawnAnnotationListener;
    private OnItemClickListener mOnItemClickListener;
    private OnAnnotationsCroppedListener mOnAnnotationsCroppedListener;

    /**
     * 字块信息数据模型
     * 存储字块的位置、大小和对应的标注索引
     */
    public static class SquareInfo {
        public float left;
        public float top;
        public float size;
        public int annotationIndex;

        public SquareInfo(float left, float top, float size, int annotationIndex) {
            this.left = left;
            this.top = top;
            this.size = size;
            this.annotationIndex = annotationIndex;
        }
    }

    // ==================== 构造 ====================

    public FontImportView(Context context) {
        super(context);
        init();
    }

    public FontImportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A null bitmap is ignored. The bitmap becomes the crop source and the superclass image, and
     * any annotations already set are cropped at once; setAnnotations crops too, so the two calls
     * work in either order.
     */
    public void setAnnotationBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        this.originalBitmap = bitmap;
        this.originalImageWidth = bitmap.getWidth();
        this.originalImageHeight = bitmap.getHeight();
        super.setImage(new ImageSource(bitmap, false));
        cropAllAnnotations();
    }

    /**
     * Creates every paint and bitmap once, so onDraw only reads them, and sets the zoom range to
     * 0.5 to 9.
     */
    private void init() {
        setMinimumScaleType(3);
        setMaxScale(9f);
        setMinScale(0.5f);
        setPanEnabled2(true);
        setZoomEnabled(true);

        // 未选中：蓝色虚线
        dashedPaint = new Paint();
        dashedPaint.setColor(Color.parseColor("#0070C9"));
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(3f);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        dashedPaint.setAntiAlias(true);

        // 选中：绿色实线 + 半透明绿填充
        selectedStrokePaint = new Paint();
        selectedStrokePaint.setColor(Color.parseColor("#72BA72"));
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(3f);
        selectedStrokePaint.setAntiAlias(true);

        selectedFillPaint = new Paint();
        selectedFillPaint.setColor(Color.argb(40, 114, 186, 114));
        selectedFillPaint.setStyle(Paint.Style.FILL);
        selectedFillPaint.setAntiAlias(true);

        // 未选中：浅蓝半透明填充
        unselectedFillPaint = new Paint();
        unselectedFillPaint.setColor(Color.argb(12, 0, 112, 201));
        unselectedFillPaint.setStyle(Paint.Style.FILL);
        unselectedFillPaint.setAntiAlias(true);

        // 选中态四角 L 形绿线
        cornerLinePaint = new Paint();
        cornerLinePaint.setColor(Color.parseColor("#72BA72"));
        cornerLinePaint.setStyle(Paint.Style.STROKE);
        cornerLinePaint.setStrokeWidth(6f);
        cornerLinePaint.setStrokeCap(Paint.Cap.SQUARE);
        cornerLinePaint.setAntiAlias(true);

        Drawable deleteDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_delete);
        if (deleteDrawable != null) {
            // Bitmap side is twice DELETE_RADIUS cast to int: 64 px normally, 44 px in compact
            // mode.
            int d = (int) (DELETE_RADIUS * 2);
            deleteBitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(deleteBitmap);
            deleteDrawable.setBounds(0, 0, d, d);
            deleteDrawable.draw(c);
        }

        // 字块文字画笔
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtils.dpToPx(SCALED_TEXT_SIZE));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 文字背景：蓝色填充 / 绿色选中 / 红色无效
        labelBgPaint = new Paint();
        labelBgPaint.setColor(Color.parseColor("#0070C9"));
        labelBgPaint.setStyle(Paint.Style.FILL);
        labelBgPaint.setAntiAlias(true);
        labelBgSelectedPaint = new Paint();
        labelBgSelectedPaint.setColor(Color.parseColor("#72BA72"));
        labelBgSelectedPaint.setStyle(Paint.Style.FILL);
        labelBgSelectedPaint.setAntiAlias(true);
        labelBgInvalidPaint = new Paint();
        labelBgInvalidPaint.setColor(Color.parseColor("#FF3B30"));
        labelBgInvalidPaint.setStyle(Paint.Style.FILL);
        labelBgInvalidPaint.setAntiAlias(true);

        // 绘制预览画笔
        drawingPaint = new Paint();
        drawingPaint.setColor(Color.parseColor("#72BA72"));
        drawingPaint.setStyle(Paint.Style.STROKE);
        drawingPaint.setStrokeWidth(3f);
        drawingPaint.setAntiAlias(true);

        // 光标画笔
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(ScreenUtils.dpToPx(1));
        cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        cursorPaint.setAntiAlias(true);

        loadingBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_loading);
    }

    // ==================== 裁图 ====================

    private void cropAllAnnotations() {
        // Does nothing until both the bitmap and at least one annotation exist; otherwise every
        // annotation gets a fresh bitmap, which may be null, and the list listener fires once.
        if (originalBitmap == null || annotations == null || annotations.isEmpty()) return;
        for (int i = 0; i < annotations.size(); i++) {
            Annotation a = annotations.get(i);
            a.setBitmap(cropSingle(a));
        }
        if (mOnAnnotationsCroppedListener != null) {
            mOnAnnotationsCroppedListener.onAnnotationsCropped(annotations);
        }
    }

    /**
     * Truncates the float geometry to ints, moves a negative left or top to 0, and shrinks the
     * width or height that runs past the image. Example: image 100 px wide, x 90, w 20 gives w 10
     * and a crop of columns 90 to 99. Returns null when nothing is left or createBitmap throws.
     */
    private Bitmap cropSingle(Annotation a) {
        try {
            int x = (int) a.getX(), y = (int) a.getY();
            int w = (int) a.getW(), h = (int) a.getH();
            if (x < 0) x = 0;
            if (y < 0) y = 0;
            if (x + w > originalBitmap.getWidth()) w = originalBitmap.getWidth() - x;
            if (y + h > originalBitmap.getHeight()) h = originalBitmap.getHeight() - y;
            if (w > 0 && h > 0) return Bitmap.createBitmap(originalBitmap, x, y, w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cropSingleAndNotify(int index) {
        // Ignored without a bitmap or with an out-of-range index; otherwise re-crops one box and
        // fires the single-item listener before the whole-list listener.
        if (originalBitmap == null || index < 0 || index >= annotations.size()) return;
        Annotation a = annotations.get(index);
        a.setBitmap(cropSingle(a));
        if (mOnAnnotationCroppedListener != null) mOnAnnotationCroppedListener.onAnnotationCropped(index, a);
        if (mOnAnnotationsCroppedListener != null) mOnAnnotationsCroppedListener.onAnnotationsCropped(annotations);
    }

    // ==================== onDraw ====================
    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws the image first, so everything below is painted over it.
        super.onDraw(canvas);

        if (annotations.isEmpty() || !isReady()) {
            return;
        }

        boolean hasSelectedAnnotation = selectedIndex >= 0 && selectedIndex < annotations.size();
        // With all boxes hidden, the selected box and its label are still drawn.
        if (!showAnnotations && !hasSelectedAnnotation) {
            return;
        }

        // Until setAnnotationBitmap supplies sizes, the superclass source size is used instead.
        if (originalImageWidth == 0 || originalImageHeight == 0) {
            originalImageWidth = getSWidth();
            originalImageHeight = getSHeight();
        }
        if (originalImageWidth == 0 || originalImageHeight == 0) {
            return;
        }

        // 当前缩放值
        float scale = getScale();

        // 清空字块信息列表
        squareInfoList.clear();

        // 根据当前缩放调整Paint的文字大小
        float dynamicTextSize = Math.max(8, Math.min(SCALED_TEXT_SIZE * scale, 31));
        float textSizeInPx = ScreenUtils.dpToPx(dynamicTextSize);

        // 第一步：预计算所有字块信息并处理重叠
        List<SquareInfo> tempSquareInfoList = new ArrayList<>();
        int annotationCount = annotations.size();

        // First pass: each square sits inside its box's top-right corner, left = br.x - size and
        // top = tl.y in view pixels; a box whose corners fail to convert gets no square and so
        // cannot be hit by its label.
        for (int i = 0; i < annotationCount; i++) {
            Annotation a = annotations.get(i);
            PointF tl = sourceToViewCoord(a.getX(), a.getY());
            PointF br = sourceToViewCoord(a.getX() + a.getW(), a.getY() + a.getH());
            if (tl == null || br == null) continue;

            // 字块为正方形，尺寸随缩放变化
            Paint tempPaint = new Paint();
            tempPaint.setTextSize(textSizeInPx);
            // Square side is 1.25 times the text size, clamped to 12 to 35 dp: 16 dp text gives a
            // 20 dp square.
            float squareSizeDp = Math.max(12, Math.min(dynamicTextSize * 1.25f, 35));
            float squareSizePx = ScreenUtils.dpToPx(squareSizeDp);
            float squareSize = squareSizePx;

            // 字块位置仅位于框右上角
            float rawSquareLeft = br.x - squareSize;
            float rawSquareTop = tl.y;

            // 将字块信息添加到临时列表
            tempSquareInfoList.add(new SquareInfo(rawSquareLeft, rawSquareTop, squareSize, i));
        }

        // 处理重叠的字块（未选中的向左堆叠）
        for (int i = 0; i < tempSquareInfoList.size(); i++) {
            SquareInfo cur = tempSquareInfoList.get(i);
            if (cur.annotationIndex == selectedIndex) continue;

            Annotation a1 = annotations.get(cur.annotationIndex);
            PointF tl1 = sourceToViewCoord(a1.getX(), a1.getY());
            PointF br1 = sourceToViewCoord(a1.getX() + a1.getW(), a1.getY() + a1.getH());
            if (tl1 == null || br1 == null) continue;
            RectF r1 = new RectF(tl1.x, tl1.y, br1.x, br1.y);

            for (int j = i + 1; j < tempSquareInfoList.size(); j++) {
                SquareInfo other = tempSquareInfoList.get(j);
                if (other.annotationIndex == selectedIndex) continue;

                Annotation a2 = annotations.get(other.annotationIndex);
                PointF tl2 = sourceToViewCoord(a2.getX(), a2.getY());
                PointF br2 = sourceToViewCoord(a2.getX() + a2.getW(), a2.getY() + a2.getH());
                if (tl2 == null || br2 == null) continue;
                RectF r2 = new RectF(tl2.x, tl2.y, br2.x, br2.y);

                if (isRectOverlap(r1, r2) && isSquareIntersect(cur, other)) {
                    // Example: cur.left 200, size 60, 2 dp at density 3 = 6 px, so other.left
                    // becomes 134.
                    other.left = cur.left - other.size - ScreenUtils.dpToPx(2);
                }
            }
        }

        // 将处理后的字块信息添加到主列表
        squareInfoList.addAll(tempSquareInfoList);

        // 第二步：先绘制画框
        for (int i = 0; i < annotationCount; i++) {
            Annotation a = annotations.get(i);
            boolean selected = (i == selectedIndex);

            // 不显示全部标注时，只绘制选中的
            if (!showAnnotations && !selected) {
                continue;
            }

            PointF tl = sourceToViewCoord(a.getX(), a.getY());
            PointF br = sourceToViewCoord(a.getX() + a.getW(), a.getY() + a.getH());
            if (tl == null || br == null) continue;

            RectF dst = new RectF(tl.x, tl.y, br.x, br.y);

            // The selected box gets a tinted fill, a solid border, two-line L marks outside each
            // corner, each arm running inwards for CORNER_LINE_LEN, and the delete icon.
            if (selected) {
                canvas.drawRect(dst, selectedFillPaint);
                canvas.drawRect(dst, selectedStrokePaint);
                // 四角 L 形线相对矩形外扩 2dp + 半个线宽
                float pad = ScreenUtils.dpToPx(CORNER_GAP_DP) + cornerLinePaint.getStrokeWidth() / 2f;
                // 四角 L 形 — TL
                canvas.drawLine(tl.x - pad, tl.y - pad, tl.x - pad + CORNER_LINE_LEN, tl.y - pad, cornerLinePaint);
                canvas.drawLine(tl.x - pad, tl.y - pad, tl.x - pad, tl.y - pad + CORNER_LINE_LEN, cornerLinePaint);
                // TR
                canvas.drawLine(br.x + pad, tl.y - pad, br.x + pad - CORNER_LINE_LEN, tl.y - pad, cornerLinePaint);
                canvas.drawLine(br.x + pad, tl.y - pad, br.x + pad, tl.y - pad + CORNER_LINE_LEN, cornerLinePaint);
                // BL
                canvas.drawLine(tl.x - pad, br.y + pad, tl.x - pad + CORNER_LINE_LEN, br.y + pad, cornerLinePaint);
                canvas.drawLine(tl.x - pad, br.y + pad, tl.x - pad, br.y + pad - CORNER_LINE_LEN, cornerLinePaint);
                // BR
                canvas.drawLine(br.x + pad, br.y + pad, br.x + pad - CORNER_LINE_LEN, br.y + pad, cornerLinePaint);
                canvas.drawLine(br.x + pad, br.y + pad, br.x + pad, br.y + pad - CORNER_LINE_LEN, cornerLinePaint);

                // 删除按钮 — 右上角外扩位置
                float deleteOffset = ScreenUtils.dpToPx(DELETE_SHIFT_DP);
                // The same centre is computed in hitTest, so the drawn icon and its touch area
                // line up.
                float dcx = br.x + deleteOffset, dcy = tl.y - deleteOffset, dr = DELETE_RADIUS;
                RectF deleteRect = new RectF(dcx - dr, dcy - dr, dcx + dr, dcy + dr);
                canvas.drawBitmap(deleteBitmap, null, deleteRect, null);
            } else {
                canvas.drawRect(dst, unselectedFillPaint);
                canvas.drawRect(dst, dashedPaint);
            }
        }

        // 第三步：绘制所有字块（确保字块层级最高，位于所有画框之上）
        for (SquareInfo squareInfo : squareInfoList) {
            // Third pass: a red background takes precedence over the selected green whenever the
            // annotation is flagged invalid or GlyphChecker.canRender returns false for its text.
            Annotation annotation = annotations.get(squareInfo.annotationIndex);
            boolean isAnnotationSelected = (squareInfo.annotationIndex == selectedIndex);

            // 根据状态选择字块背景颜色
            Paint labelPaint;
            if (annotation.isInvalid() || !GlyphChecker.canRender(annotation.getT())) {
                labelPaint = labelBgInvalidPaint;
            } else if (isAnnotationSelected) {
                labelPaint = labelBgSelectedPaint;
            } else {
                labelPaint = labelBgPaint;
            }

            // 不显示全部标注时，只绘制选中的字块
            if (!showAnnotations && !isAnnotationSelected) {
                continue;
            }

            // 不显示字块时，只绘制选中的字块
            if (!showLabels && !isAnnotationSelected) {
                continue;
            }

            // 设置字号
            textPaint.setTextSize(textSizeInPx);
            // The background grows by half the dashed stroke width upwards and to the right, so it
            // covers the part of the box border that the stroke draws outside the rectangle.
            float extend = dashedPaint.getStrokeWidth() / 2f;
            canvas.drawRect(
                    squareInfo.left,
                    squareInfo.top - extend,
                    squareInfo.left + squareInfo.size + extend,
                    squareInfo.top + squareInfo.size,
                    labelPaint
            );

            // 绘制加载动画或文字
            if (annotation.isLoading() && loadingBitmap != null && !loadingBitmap.isRecycled()) {
                // 绘制加载动画
                float padding = squareInfo.size * 0.15f;
                RectF loadingRect = new RectF(
                        squareInfo.left + padding,
                        squareInfo.top + padding,
                        squareInfo.left + squareInfo.size - padding,
                        squareInfo.top + squareInfo.size - padding
                );
                canvas.drawBitmap(loadingBitmap, null, loadingRect, null);
            } else {
                // 绘制文字
                float textX = squareInfo.left + squareInfo.size / 2f;
                // Baseline = centre minus (ascent + descent) / 2; with ascent -15 and descent 4
                // the baseline lies 5.5 px below the centre, which centres the glyph vertically.
                float textY = squareInfo.top + squareInfo.size / 2f - (textPaint.getFontMetrics().ascent + textPaint.getFontMetrics().descent) / 2f;
                canvas.drawText(annotation.getT(), textX, textY, textPaint);

                // 绘制光标
                if (isAnnotationSelected && isEditTextShowing && cursorVisible) {
                    float textWidth = textPaint.measureText(annotation.getT());
                    float cursorX = textX + textWidth / 2f + ScreenUtils.dpToPx(0.5f);
                    float cursorTop = squareInfo.top + squareInfo.size * 0.15f;
                    float cursorBottom = squareInfo.top + squareInfo.size - squareInfo.size * 0.15f;
                    canvas.drawLine(cursorX, cursorTop, cursorX, cursorBottom, cursorPaint);
                }
            }
        }

        // 绘制新画框
        if (isDrawingMode) {
            // Min and max normalise the preview so dragging up or left from the start point also
            // works.
            float l = Math.min(drawStartX, drawCurrentX), t = Math.min(drawStartY, drawCurrentY);
            float r = Math.max(drawStartX, drawCurrentX), b = Math.max(drawStartY, drawCurrentY);
            canvas.drawRect(l, t, r, b, drawingPaint);
        }
    }

    /**
     * Uses the height left above the bottom sheet when both sheet and stable heights are set, and
     * passes the box's source bounds with that height to moveToVisible with a 300 ms duration.
     */
    private void centerAnnotationWithAnim(Annotation a) {
        if (!isReady()) return;
        // 底部面板显示时，以扣除面板后的高度作为可见区域
        // sheetViewHeight==0 时使用 getHeight()
        int zoomableAreaH;
        if (sheetViewHeight > 0 && stableViewHeight > 0) {
            zoomableAreaH = stableViewHeight - sheetViewHeight;
        } else {
            zoomableAreaH = getHeight();
        }
        float left = a.getX();
        float top = a.getY();
        float right = a.getX() + a.getW();
        float bottom = a.getY() + a.getH();
        moveToVisible(left, top, right, bottom, zoomableAreaH, 300L);
    }

    /**
     * Like centerAnnotationWithAnim, but grows the top and right edges by the delete button's
     * reach in source units. Example: 10 dp at density 3 is 30 px, plus 32 is 62 view px; at scale
     * 2 that adds 31 source px.
     */
    private void centerAnnotationWithAnim2(Annotation a) {
        if (!isReady()) return;
        // 底部面板显示时，以扣除面板后的高度作为可见区域
        // sheetViewHeight==0 时使用 getHeight()
        int zoomableAreaH;
        if (sheetViewHeight > 0 && stableViewHeight > 0) {
            zoomableAreaH = stableViewHeight - sheetViewHeight;
        } else {
            zoomableAreaH = getHeight();
        }
        float curScale = getScale();

        // 右上角删除按钮范围
        float extra = (ScreenUtils.dpToPx(DELETE_SHIFT_DP) + DELETE_RADIUS) / curScale;
        float left = a.getX();
        float top = a.getY() - extra;
        float right = a.getX() + a.getW() + extra;
        float bottom = a.getY() + a.getH();
        moveToVisible(left, top, right, bottom, zoomableAreaH, 300L);
    }

    // ==================== set方法 ====================

    public void setAnnotations(List<Annotation> list) {
        // A null list becomes an empty list, and boxes are shown again; the stored list is then
        // cropped against the current bitmap, if one is set.
        this.annotations = list != null ? list : new ArrayList<>();
        this.showAnnotations = true;

        cropAllAnnotations();
        invalidate();
    }

    /**
     * The editor is hidden before selectedIndex changes because hideOverlayEditText refreshes the
     * invalid flag of the box selected at that moment.
     */
    public void cancelSelected() {
        if (selectedIndex != -1) {
            hideOverlayEditText();
            selectedIndex = -1;
            invalidate();
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(-1, null);
        }
    }

    /**
     * 根据索引移动到指定矩形框位置
     * @param index 矩形框索引
     */
    public void jumpToAnnotation(int index) {
        // Acts as a toggle: the already selected index is deselected, any other is selected and
        // animated into view.
        if (index < 0 || index >= annotations.size()) return;

        hideOverlayEditText();
        if (selectedIndex == index) {
            selectedIndex = -1;
            invalidate();
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(-1, null);
        } else {
            selectedIndex = index;
            invalidate();
            centerAnnotationWithAnim(annotations.get(index));
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(index, annotations.get(index));
        }
    }

    public void setShowAnnotations(boolean show) {
        this.showAnnotations = show;
        invalidate();
    }

    public void setShowLabels(boolean show) {
        this.showLabels = show;
        invalidate();
    }

    /**
     * 设置底部面板（软键盘/功能面板）占用的高度，用于计算画面居中偏移
     * 当面板弹起时，从视图高度减去该值才是画面实际应居中的可见区域高度
     */
    public void setSheetViewHeight(int heightPx) {
        // Negative heights count as 0. A positive height records the current view height and
        // centre first; example: stable 2000 px and sheet 800 px leave 1200 px for centering.
        // Passing 0 keeps both recorded values, but centering falls back to getHeight.
        int newH = Math.max(0, heightPx);
        // 面板显示（newH>0）时记录当前视图高度和中心点
        if (newH > 0) {
            stableViewHeight = getHeight();
            PointF c = getCenter();
            if (c != null) {
                savedSCenter = new PointF(c.x, c.y);
            }
        }
        this.sheetViewHeight = newH;
        // 面板显示后可见区域变化，重新将当前选中的矩形居中到新的可见区域
        if (sheetViewHeight > 0 && selectedIndex >= 0 && selectedIndex < annotations.size()) {
            // 延后到下一次消息循环再居中
            post(() -> {
                // The posted block runs after this call returns and checks the selection again,
                // since it may have changed in between.
                if (selectedIndex >= 0 && selectedIndex < annotations.size()) {
                    centerAnnotationWithAnim(annotations.get(selectedIndex));
                }
            });
        }
    }

    /**
     * When ready, replaces the superclass bounds logic and ignores center: an image narrower or
     * shorter than the area minus padding on both sides is centred, otherwise its translation is
     * clamped so each edge can sit at most 26 dp inside the view. Example at density 3, p 78,
     * width 1080, image 2000 px wide: vTranslate.x is kept within -998 to 78.
     */
    @Override
    public void fitToBounds(boolean center) {
        // 若已显示面板，需扣除面板高度计算有效可视区
        if (vTranslate != null && isReady()) {
            float p = ScreenUtils.dpToPx(PADDING_DP);
            float sc = getScale();
            float iw = getSWidth() * sc;
            float ih = getSHeight() * sc;

            // 若有面板，从 stableViewHeight 里扣除面板得到可见区有效高度
            float usableH;
            if (sheetViewHeight > 0 && stableViewHeight > 0) {
                usableH = stableViewHeight - sheetViewHeight;
            } else {
                usableH = getHeight();
            }
            float ow = getWidth();
            if (iw < ow - 2 * p) {
                vTranslate.x = (ow - iw) / 2f;
            } else {
                vTranslate.x = Math.max(vTranslate.x, ow - iw - p);
                vTranslate.x = Math.min(vTranslate.x, p);
            }
            if (ih < usableH - 2 * p) {
                vTranslate.y = (usableH - ih) / 2f;
            } else {
                vTranslate.y = Math.max(vTranslate.y, usableH - ih - p);
                vTranslate.y = Math.min(vTranslate.y, p);
            }
        } else {
            super.fitToBounds(center);
        }
    }

    // ==================== 触摸事件 ====================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Single-finger presses on the selected box edit it; all other presses go to the
        // superclass while a long-press timer runs.
        int action = event.getActionMasked();

        // 多指 → 缩放平移，本次手势标记为多指手势（抬手后不触发单击）
        // 收到 POINTER_DOWN / POINTER_UP 都重新标记，确保最后一根手指单独抬起时不会被误认为单击
        if (event.getPointerCount() >= 2) {
            cancelLongPress();
            if (isDrawingMode) exitDrawingMode();
            // A box edit interrupted here keeps the geometry reached so far; finishEditOperation
            // neither restores the snapshot nor re-crops.
            hadMultiTouch = true;
            // 多指期间如果正在编辑，取消编辑（避免状态错乱）
            if (currentHitType != HIT_NONE) finishEditOperation(true);
            return super.onTouchEvent(event);
        }

        // 绘制模式处理（优先于标记逻辑）
        if (isDrawingMode) {
            // While drawing, every single-finger event is consumed and never reaches the
            // superclass.
            return handleDrawingTouch(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchHasDragged = false;
                editHasDragged = false;

                // hadMultiTouch 不在此处重置——只有一次完整手势（DOWN→UP）结束后才重置
                // 多指时 POINTER_DOWN 已经标记为 true，抬手后不会误触发单击

                if (selectedIndex >= 0 && selectedIndex < annotations.size()) {
                    // Only the selected box is hit-tested here; other boxes can be selected only
                    // by a tap on ACTION_UP.
                    int hitType = hitTest(touchDownX, touchDownY, annotations.get(selectedIndex));
                    if (hitType != HIT_NONE) {
                        currentHitType = hitType;
                        editSelectedIndex = selectedIndex;
                        // Delete and label presses act only on release, so they take no snapshot
                        // and leave panning on; move and corner presses freeze pan and zoom so the
                        // finger edits the box instead of the image.
                        if (hitType != HIT_DELETE && hitType != HIT_LABEL) {
                            Annotation a = annotations.get(editSelectedIndex);
                            editOrigX = a.getX(); editOrigY = a.getY();
                            editOrigW = a.getW(); editOrigH = a.getH();
                            hideOverlayEditText();
                            // 局部拖拽：禁用原图平移
                            setPanEnabled2(false);
                            setZoomEnabled(false);
                        }
                        // Returning true without calling the superclass keeps it from seeing this
                        // gesture.
                        return true;
                    }
                }
                scheduleLongPress(event.getX(), event.getY());
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                // Slop is tested per axis: a move of (10, 16) counts as a drag because 16 is over
                // 15.
                float moveDx = Math.abs(event.getX() - touchDownX);
                float moveDy = Math.abs(event.getY() - touchDownY);
                if (moveDx > TOUCH_SLOP || moveDy > TOUCH_SLOP) {
                    // 任何显著移动都取消长按 + 标记已移动
                    touchHasDragged = true;
                    editHasDragged = true;
                    cancelLongPress();
                }

                if (currentHitType != HIT_NONE) {
                    if (currentHitType == HIT_DELETE || currentHitType == HIT_LABEL) {
                        return true;
                    }
                    if (editSelectedIndex >= 0 && editSelectedIndex < annotations.size()) {
                        // Deltas are measured from the down point and divided by scale: 60 view px
                        // at scale 2 moves the box 30 source px.
                        float dx = viewToSourceDelta(event.getX() - touchDownX);
                        float dy = viewToSourceDelta(event.getY() - touchDownY);
                        applyEdit(annotations.get(editSelectedIndex), dx, dy);
                        invalidate();
                    }
                    return true;
                }
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_UP:
                cancelLongPress();
                // 多指本次手势中途进入过：抬起时跳过单击，但仍要重置标志
                if (hadMultiTouch && currentHitType == HIT_NONE) {
                    // A gesture that had a second finger ends without a tap, and the flag is
                    // cleared for the next gesture.
                    hadMultiTouch = false;
                    return super.onTouchEvent(event);
                }
                float upX = event.getX(), upY = event.getY();
                // Without a drag, a press on delete opens the confirmation, one on the label opens
                // or closes the editor, and one on a corner or the interior deselects the box.
                // With a drag, a move or resize is committed by re-cropping.
                if (currentHitType != HIT_NONE) {
                    if (!editHasDragged) {
                        if (currentHitType == HIT_DELETE) {
                            deleteSelectedAnnotation();
                        } else if (currentHitType == HIT_LABEL) {
                            if (isEditTextShowing) hideOverlayEditText();
                            else showOverlayEditText(selectedIndex);
                        } else {
                            // Passing the current selectedIndex makes the toggle clear the
                            // selection.
                            toggleAnnotationSelected(selectedIndex);
                        }
                    } else {
                        if (currentHitType != HIT_DELETE && currentHitType != HIT_LABEL) {
                            cropSingleAndNotify(editSelectedIndex);
                        }
                    }
                    finishEditOperation(true);
                    return true;
                }
                // 点击检测：手指未在按钮上且期间未曾多指 → 点击画框选中/关闭
                if (!touchHasDragged && showAnnotations) {
                    // Taps are ignored while boxes are hidden and then fall through to the
                    // superclass.
                    handleTapToSelect(upX, upY);
                    hadMultiTouch = false;
                    return true;
                }
                hadMultiTouch = false;
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                // A cancelled drag still keeps and re-crops the geometry it reached.
                if (currentHitType != HIT_NONE) {
                    if (currentHitType != HIT_DELETE && currentHitType != HIT_LABEL) {
                        cropSingleAndNotify(editSelectedIndex);
                    }
                }
                finishEditOperation(true);
                hadMultiTouch = false;
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    // ==================== 按压检测 ====================

    private int hitTest(float tx, float ty, Annotation a) {
        PointF tl = sourceToViewCoord(a.getX(), a.getY());
        PointF br = sourceToViewCoord(a.getX() + a.getW(), a.getY() + a.getH());
        if (tl == null || br == null) return HIT_NONE;

        // 删除按钮 — 以矩形框右上角外扩点为中心的圆形区域检测
        // 按钮中心相对框右上角的偏移（与绘制时一致）
        float offset = ScreenUtils.dpToPx(DELETE_SHIFT_DP);
        // 矩形框右上角坐标
        float brightX = br.x;
        float brightY = tl.y;
        // 按钮中心 = 右上角 + 偏移（向右上伸出）
        float delCx = brightX + offset;
        float delCy = brightY - offset;
        // 点击区域半径 = DELETE_RADIUS * 1.4
        if (dist(tx, ty, delCx, delCy) <= DELETE_RADIUS * 1.4f) return HIT_DELETE;

        // 四角
        if (dist(tx, ty, tl.x, tl.y) <= HANDLE_RADIUS) return HIT_CORNER_TL;
        if (dist(tx, ty, br.x, tl.y) <= HANDLE_RADIUS) return HIT_CORNER_TR;
        if (dist(tx, ty, tl.x, br.y) <= HANDLE_RADIUS) return HIT_CORNER_BL;
        if (dist(tx, ty, br.x, br.y) <= HANDLE_RADIUS) return HIT_CORNER_BR;

        // 字块区域 — 正方形
        SquareInfo squareInfo = getSelectedSquareInfo();
        if (squareInfo != null) {
            // 扩大点击区域，添加一些容差
            float tolerance = squareInfo.size * 0.15f;
            if (tx >= squareInfo.left - tolerance && tx <= squareInfo.left + squareInfo.size + tolerance &&
                    ty >= squareInfo.top - tolerance && ty <= squareInfo.top + squareInfo.size + tolerance) {
                return HIT_LABEL;
            }
        }

        // 矩形框内部
        if (tx >= tl.x && tx <= br.x && ty >= tl.y && ty <= br.y) return HIT_MOVE;

        return HIT_NONE;
    }

    /**
     * 获取当前选中标注的字块信息
     * @return 选中标注的字块信息，若没有找到则返回null
     */
    private SquareInfo getSelectedSquareInfo() {
        // Returns the first entry for the selected index, or null when selectedIndex is -1 or has
        // no square.
        for (SquareInfo squareInfo : squareInfoList) {
            if (squareInfo.annotationIndex == selectedIndex) {
                return squareInfo;
            }
        }
        return null;
    }

    // ==================== 操作函数 ====================

    private void applyEdit(Annotation a, float dx, float dy) {
        // Limits are the image size in source pixels, taken from the superclass until the bitmap
        // sizes are set.
        float maxW = originalImageWidth > 0 ? originalImageWidth : getSWidth();
        float maxH = originalImageHeight > 0 ? originalImageHeight : getSHeight();
        float x = editOrigX, y = editOrigY, w = editOrigW, h = editOrigH;
        switch (currentHitType) {
            // Example: image 1000 wide, w 100, origX 850, dx +100 gives 950, clamped to 900 so the
            // box stays inside.
            case HIT_MOVE:
                x += dx; y += dy;
                x = Math.max(0, Math.min(x, maxW - w));
                y = Math.max(0, Math.min(y, maxH - h));
                break;
            // Keeps the bottom-right corner fixed. Example: origX 100, origW 50, dx +45 gives w 5,
            // so x becomes 140 and w 10. A negative x is folded into w: x -20, w 170 becomes x 0,
            // w 150.
            case HIT_CORNER_TL:
                x += dx; y += dy; w -= dx; h -= dy;
                if (w < MIN_ANN_SIZE) { x = editOrigX + editOrigW - MIN_ANN_SIZE; w = MIN_ANN_SIZE; }
                if (h < MIN_ANN_SIZE) { y = editOrigY + editOrigH - MIN_ANN_SIZE; h = MIN_ANN_SIZE; }
                if (x < 0) { w += x; x = 0; }
                if (y < 0) { h += y; y = 0; }
                w = Math.min(w, maxW - x); h = Math.min(h, maxH - y);
                break;
            // Keeps the left and bottom edges fixed; width grows with dx and is capped at the
            // image's right edge.
            case HIT_CORNER_TR:
                y += dy; w += dx; h -= dy;
                if (w < MIN_ANN_SIZE) w = MIN_ANN_SIZE;
                if (h < MIN_ANN_SIZE) { y = editOrigY + editOrigH - MIN_ANN_SIZE; h = MIN_ANN_SIZE; }
                if (y < 0) { h += y; y = 0; }
                w = Math.min(w, maxW - x); h = Math.min(h, maxH - y);
                break;
            // Keeps the right and top edges fixed; height grows with dy.
            case HIT_CORNER_BL:
                x += dx; w -= dx; h += dy;
                if (w < MIN_ANN_SIZE) { x = editOrigX + editOrigW - MIN_ANN_SIZE; w = MIN_ANN_SIZE; }
                if (h < MIN_ANN_SIZE) h = MIN_ANN_SIZE;
                if (x < 0) { w += x; x = 0; }
                w = Math.min(w, maxW - x); h = Math.min(h, maxH - y);
                break;
            // Keeps the top-left corner fixed; only width and height change, each at least
            // MIN_ANN_SIZE and within the image.
            case HIT_CORNER_BR:
                w += dx; h += dy;
                if (w < MIN_ANN_SIZE) w = MIN_ANN_SIZE;
                if (h < MIN_ANN_SIZE) h = MIN_ANN_SIZE;
                w = Math.min(w, maxW - x); h = Math.min(h, maxH - y);
                break;
        }
        // Written straight into the annotation; the crop is redone only when the finger lifts or
        // the gesture is cancelled.
        a.setX(x); a.setY(y); a.setW(w); a.setH(h);
    }

    // ==================== 删除 ====================

    private void deleteSelectedAnnotation() {
        // The index is captured now and checked again in the confirmation callback, since the list
        // can change before the user confirms. The context is cast to Activity for the popup.
        if (selectedIndex < 0 || selectedIndex >= annotations.size()) return;
        final int idx = selectedIndex;

        new TipPopView((Activity) getContext(), "", "是否确认删除", "删除", () -> {
            if (idx < 0 || idx >= annotations.size()) return;
            hideOverlayEditText();
            // Removal moves every later annotation down one index, and the selection is cleared.
            annotations.remove(idx);
            selectedIndex = -1;
            editSelectedIndex = -1;
            invalidate();
            if (mOnAnnotationsCroppedListener != null) mOnAnnotationsCroppedListener.onAnnotationsCropped(annotations);
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(-1, null);
        }).showPopupWindow(this);
    }

    // ==================== 点击选中/取消 ====================

    private void handleTapToSelect(float viewX, float viewY) {
        // Labels are checked before boxes; among labels whose widened area holds the tap, the one
        // with the nearest centre wins. Boxes are then checked from last to first, so the one
        // drawn on top wins. A tap on nothing clears the selection.
        if (!isReady() || originalImageWidth <= 0 || originalImageHeight <= 0) return;

        SquareInfo hitSquare = null;
        float hitDist = Float.MAX_VALUE;
        for (SquareInfo squareInfo : squareInfoList) {
            // 扩大点击区域，添加一些容差
            float tolerance = squareInfo.size * 0.15f;
            if (viewX >= squareInfo.left - tolerance && viewX <= squareInfo.left + squareInfo.size + tolerance &&
                    viewY >= squareInfo.top - tolerance && viewY <= squareInfo.top + squareInfo.size + tolerance) {
                float d = dist(viewX, viewY, squareInfo.left + squareInfo.size / 2f, squareInfo.top + squareInfo.size / 2f);
                if (d < hitDist) {
                    hitDist = d;
                    hitSquare = squareInfo;
                }
            }
        }

        if (hitSquare != null) {
            toggleAnnotationSelected(hitSquare.annotationIndex);
            return;
        }
        for (int i = annotations.size() - 1; i >= 0; i--) {
            Annotation a = annotations.get(i);
            PointF tl = sourceToViewCoord(a.getX(), a.getY());
            PointF br = sourceToViewCoord(a.getX() + a.getW(), a.getY() + a.getH());
            if (tl != null && br != null
                    && viewX >= tl.x && viewX <= br.x && viewY >= tl.y && viewY <= br.y) {
                toggleAnnotationSelected(i);
                return;
            }
        }
        if (selectedIndex != -1) {
            hideOverlayEditText();
            selectedIndex = -1;
            invalidate();
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(-1, null);
        }
    }

    /**
     * Hides the editor first so the previously selected box gets its invalid flag refreshed; the
     * same index clears the selection, any other selects and animates to it.
     */
    private void toggleAnnotationSelected(int index) {
        hideOverlayEditText();
        if (selectedIndex == index) {
            selectedIndex = -1;
            invalidate();
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(-1, null);
        } else {
            selectedIndex = index;
            invalidate();
            centerAnnotationWithAnim(annotations.get(index));
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(index, annotations.get(index));
        }
    }

    // ==================== 长按绘制 ====================

    private void scheduleLongPress(float x, float y) {
        // Any earlier timer is removed first. If 500 ms pass without a slop move, a lift, a cancel
        // or a second finger, the runnable vibrates 50 ms, starts drawing at the down point and
        // freezes pan and zoom.
        cancelLongPress();
        longPressRunnable = () -> {
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) v.vibrate(50);
            isDrawingMode = true;
            drawStartX = x; drawStartY = y;
            drawCurrentX = x; drawCurrentY = y;
            setPanEnabled2(false);
            setZoomEnabled(false);
            invalidate();
        };
        postDelayed(longPressRunnable, LONG_PRESS_DELAY);
    }

    @Override
    public void cancelLongPress() {
        // Overrides the View method and removes only this view's pending drawing-mode callback.
        if (longPressRunnable != null) {
            removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
    }

    /**
     * MOVE tracks the free corner, UP turns the rectangle into a box, CANCEL discards it; every
     * event returns true.
     */
    private boolean handleDrawingTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                drawCurrentX = event.getX();
                drawCurrentY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                drawCurrentX = event.getX();
                drawCurrentY = event.getY();
                float left = Math.min(drawStartX, drawCurrentX);
                float top = Math.min(drawStartY, drawCurrentY);
                float right = Math.max(drawStartX, drawCurrentX);
                float bottom = Math.max(drawStartY, drawCurrentY);
                PointF ptTL = viewToSourceCoord(left, top);
                PointF ptBR = viewToSourceCoord(right, bottom);
                exitDrawingMode();
                if (ptTL != null && ptBR != null) {
                    // The first size check uses the raw drawn rectangle in source units; the
                    // second, after clamping, catches boxes mostly outside the image. Example:
                    // source (-20, 30) to (60, 80) on a 100 px image gives x 0, y 30, w 60, h 50.
                    float sw = ptBR.x - ptTL.x, sh = ptBR.y - ptTL.y;
                    if (sw >= MIN_ANN_SIZE && sh >= MIN_ANN_SIZE) {
                        float maxW = originalImageWidth > 0 ? originalImageWidth : getSWidth();
                        float maxH = originalImageHeight > 0 ? originalImageHeight : getSHeight();
                        // Left and top are clamped to the image; the right and bottom edges stay
                        // where drawn, capped at the image's edges. The new box starts with empty
                        // text and loading set, and it is appended last.
                        float x = Math.max(0, ptTL.x);
                        float y = Math.max(0, ptTL.y);
                        float w = Math.min(ptBR.x, maxW) - x;
                        float h = Math.min(ptBR.y, maxH) - y;
                        // Drawing mode has already ended, so a box that is too small is simply
                        // dropped.
                        if (w < MIN_ANN_SIZE || h < MIN_ANN_SIZE) return true;
                        Annotation newAnn = new Annotation();
                        newAnn.setX(x);
                        newAnn.setY(y);
                        newAnn.setW(w);
                        newAnn.setH(h);
                        newAnn.setT("");
                        newAnn.setLoading(true);

                        // 添加到annotations
                        annotations.add(newAnn);
                        // The new box is always last, so its index is the list size minus one.
                        int newIndex = annotations.size() - 1;

                        // 触发裁图
                        cropSingleAndNotify(newIndex);

                        // 触发回调
                        if (mOnDrawnAnnotationListener != null) {
                            mOnDrawnAnnotationListener.onAnnotationDrawn(newIndex, newAnn);
                        }

                        // The new box becomes the selection at once, without a centering
                        // animation.
                        hideOverlayEditText();
                        selectedIndex = newIndex;
                        invalidate();
                        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(newIndex, newAnn);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                exitDrawingMode();
                return true;
        }
        return true;
    }

    /**
     * Called on lift, cancel and when a second finger lands; it restores the pan and zoom that the
     * long press froze.
     */
    private void exitDrawingMode() {
        isDrawingMode = false;
        setPanEnabled2(true);
        setZoomEnabled(true);
        invalidate();
    }

    // ==================== 清理 ====================

    private void finishEditOperation(boolean keepSelection) {
        // Leaves selectedIndex alone; every shown call passes true, which turns pan and zoom back
        // on.
        currentHitType = HIT_NONE;
        editSelectedIndex = -1;
        editHasDragged = false;
        if (keepSelection) {
            setPanEnabled2(true);
            setZoomEnabled(true);
        }
    }

    // ==================== 文字编辑 ====================

    private void showOverlayEditText(int index) {
        // Needs a FrameLayout parent. The field is 1 by 1 px and pushed 9999 px off-screen, so it
        // can take focus and keyboard input while onDraw shows its text in the label with a drawn
        // cursor. Any earlier field is removed first.
        if (!(getParent() instanceof FrameLayout)) return;
        FrameLayout container = (FrameLayout) getParent();
        hideOverlayEditText();

        overlayEditText = (EditText) View.inflate(getContext(), R.layout.edittext_plain_horizontal, null);
        overlayEditText.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, 1);
        lp.leftMargin = -9999;
        lp.topMargin = -9999;
        overlayEditText.setLayoutParams(lp);
        overlayEditText.setText(annotations.get(index).getT());
        overlayEditText.setSelection(overlayEditText.getText().length());

        container.addView(overlayEditText);
        isEditTextShowing = true;

        // The index is fixed when the editor opens. Typing "ab" leaves "a"; the watcher removes
        // itself before setText so its own change does not call it again.
        overlayEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (index < annotations.size()) {
                    String text = s.toString();

                    // 只保留第一个字符
                    if (text.length() > 1) {
                        text = text.substring(0, 1);
                        overlayEditText.removeTextChangedListener(this);
                        overlayEditText.setText(text);
                        overlayEditText.setSelection(text.length());
                        overlayEditText.addTextChangedListener(this);
                    }

                    // Text is stored on every keystroke so the label redraws live; the invalid
                    // flag is only set on DONE or when the editor closes.
                    annotations.get(index).setT(text);
                    invalidate();
                }
            }
        });

        // DONE trims the text, keeps its first character, marks empty text invalid and fires the
        // single-item listener; other actions return false for default handling.
        overlayEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String newText = textView.getText().toString().trim();

                // 只保留第一个字符
                if (newText.length() > 0) {
                    newText = newText.substring(0, 1);
                }

                if (index < annotations.size()) {
                    Annotation a = annotations.get(index);
                    a.setT(newText);
                    a.setInvalid(newText.isEmpty());
                    invalidate();
                    if (mOnAnnotationCroppedListener != null) mOnAnnotationCroppedListener.onAnnotationCropped(index, a);
                }

                KeyboardUtils.hideKeyboard(textView);
                hideOverlayEditText();
                return true;
            }
            return false;
        });

        // The keyboard is requested 80 ms later through showSoftKeyboard, after focus has been
        // requested.
        overlayEditText.requestFocus();
        overlayEditText.postDelayed(this::showSoftKeyboard, 80);
        startCursorBlink();
    }

    /**
     * Can be called when no editor exists; it still refreshes the selected box's invalid flag and
     * stops the blink. Boxes still loading are skipped because their text has not arrived yet.
     */
    private void hideOverlayEditText() {
        // 关闭前验证字符的有效性并更新对应标注的无效状态
        if (selectedIndex > -1 && selectedIndex < annotations.size()) {
            Annotation annotation = annotations.get(selectedIndex);
            if (annotation != null && !annotation.isLoading()) {
                String text = annotation.getT();
                // 检查字符是否为空
                boolean isEmpty = TextUtils.isEmpty(text);
                // 更新标注的无效状态
                annotation.setInvalid(isEmpty);
            }
        }
        stopCursorBlink();
        // The field is removed only while the parent is a FrameLayout; otherwise the reference
        // stays and only the flag is cleared.
        if (overlayEditText != null && getParent() instanceof FrameLayout) {
            KeyboardUtils.hideKeyboard(overlayEditText);
            FrameLayout container = (FrameLayout) getParent();
            container.removeView(overlayEditText);
            overlayEditText = null;
        }
        isEditTextShowing = false;
    }

    /**
     * The cursor shows at once and then flips every 500 ms; the runnable posts itself again until
     * the editor closes or stopCursorBlink removes it.
     */
    private void startCursorBlink() {
        stopCursorBlink();
        cursorVisible = true;
        invalidate();
        cursorBlinkRunnable = new Runnable() {
            @Override public void run() {
                if (!isEditTextShowing) return;
                cursorVisible = !cursorVisible;
                invalidate();
                postDelayed(this, CURSOR_BLINK_MS);
            }
        };
        postDelayed(cursorBlinkRunnable, CURSOR_BLINK_MS);
    }

    /**
     * Also forces the cursor hidden so the next frame draws no caret.
     */
    private void stopCursorBlink() {
        if (cursorBlinkRunnable != null) {
            removeCallbacks(cursorBlinkRunnable);
            cursorBlinkRunnable = null;
        }
        cursorVisible = false;
    }

    // ==================== 公共辅助 ====================

    private float viewToSourceDelta(float viewDelta) {
        // Converts a view-pixel distance to source pixels at the current scale.
        return viewDelta / getScale();
    }

    private static float dist(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /**
     * 检查两个矩形是否重叠
     */
    private boolean isRectOverlap(RectF r1, RectF r2) {
        // Strict comparisons make rectangles that only touch count as overlapping: r1.right equal
        // to r2.left returns true.
        return !(r1.right < r2.left || r1.left > r2.right || r1.bottom < r2.top || r1.top > r2.bottom);
    }

    /**
     * 检查两个字块是否相交
     */
    private boolean isSquareIntersect(SquareInfo s1, SquareInfo s2) {
        // 构建字块的矩形边界
        RectF r1 = new RectF(s1.left, s1.top, s1.left + s1.size, s1.top + s1.size);
        RectF r2 = new RectF(s2.left, s2.top, s2.left + s2.size, s2.top + s2.size);

        // 检查矩形是否重叠
        return isRectOverlap(r1, r2);
    }

    // ==================== Getter ====================

    public List<Annotation> getAnnotations() { return annotations; }

    /**
     * 以当前缩放倍率动画回到面板显示前记录的中心点
     * 需要已经 setAnnotationBitmap() 后调用，否则 isReady()=false 直接忽略
     */
    public void resetToInitialPosition() {
        // Only works after the image is ready and a centre was saved by setSheetViewHeight with a
        // positive height.
        if (!isReady()) return;
        // 未记录中心点时无需恢复
        if (savedSCenter == null) return;

        // 重置 stableViewHeight，后续居中计算重新评估面板高度
        stableViewHeight = 0;

        // The current scale is kept, so only the centre animates back.
        float originalScale = getScale();

        // 使用 animateScaleAndCenter 动画还原到 savedSCenter
        AnimationBuilder animBuilder = animateScaleAndCenter(originalScale, savedSCenter);
        if (animBuilder != null) {
            // The saved centre is dropped when the animation finishes or the user interrupts it,
            // and kept when another animation takes over.
            animBuilder.duration = 300L; // 300ms 动画
            animBuilder.withEasing(1);
            animBuilder.interruptible = true;
            animBuilder.listener = new OnAnimationEventListener() {
                @Override public void onComplete() { savedSCenter = null; }
                @Override public void onInterruptedByNewAnim() { /* 保持 savedSCenter 等下次调用 */ }
                @Override public void onInterruptedByUser() { savedSCenter = null; }
            };
            animBuilder.start();
        }
    }
    public int getSelectedIndex() { return selectedIndex; }
    public boolean isShowAnnotations() { return showAnnotations; }
    public boolean isShowLabels() { return showLabels; }
    /**
     * Each listener type has one slot; setting a new one replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener l) { this.mOnItemClickListener = l; }
    public void setOnDrawnAnnotationListener(OnDrawnAnnotationListener l) { this.mOnDrawnAnnotationListener = l; }
    public void setOnAnnotationCroppedListener(OnAnnotationCroppedListener l) { this.mOnAnnotationCroppedListener = l; }
    public void setOnAnnotationsCroppedListener(OnAnnotationsCroppedListener l) { this.mOnAnnotationsCroppedListener = l; }

    public void fillAnnotationText(int index, String text) {
        // Stores the trimmed text, or "" for null, and ends the loading state; it fires no
        // listener and leaves the invalid flag for hideOverlayEditText or a later update to set.
        if (index < 0 || index >= annotations.size()) return;
        Annotation a = annotations.get(index);
        a.setT(text != null ? text.trim() : "");
        a.setLoading(false);
        invalidate();
    }

    public void updateAnnotationText(int index, String text) {
        // Null text is ignored. The trimmed text is stored, the invalid flag is set from whether
        // the given text is empty, and the single-item listener fires.
        if (index < 0 || index >= annotations.size() || text == null) return;
        annotations.get(index).setT(text.trim());
        annotations.get(index).setInvalid(text.isEmpty());
        invalidate();
        if (mOnAnnotationCroppedListener != null) mOnAnnotationCroppedListener.onAnnotationCropped(index, annotations.get(index));
    }
}
