/*
 * Shows a zoomable, pannable image and overlays annotation rectangles given in source-image
 * coordinates, each with a round text badge on its top-right corner. onDraw maps every rectangle
 * to view coordinates and sizes the badges from the current zoom. It then pushes overlapping
 * badges to the left and caches their final positions in circleInfoList. onTouchEvent hit-tests a
 * tap against that cache and then against the rectangles, so a badge can be tapped only where it
 * was last drawn. A tap on a newly chosen annotation highlights it, crops that area from the
 * bitmap given to setAnnotationBitmap into a JPEG file, passes the file path to the listener and
 * animates the view to center on it.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.base.core.widget.image.ImageSource;

import com.galvator.mbsf.bean.Annotation;
import com.galvator.mbsf.widget.bigScaleImage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AnnotationView extends SubsamplingScaleImageView {
    private List<Annotation> annotations = new ArrayList<>();
    /**
     * Index into annotations of the highlighted item, or -1 for none; a tap sets it and
     * cancelSelected clears it.
     */
    private int selectedIndex = -1;
    private boolean showAnnotations = true;
    /**
     * Zero means the size is not known yet; onDraw then uses the size the base view reports, and
     * taps are ignored while either side is still zero.
     */
    private float originalImageWidth = 0; // 原始图片宽度（从图片获取）
    private float originalImageHeight = 0; // 原始图片高度（从图片获取）
    private boolean isHandlingAnnotationClick = false; // 标记是否正在处理注解点击

    // 记录触摸开始时的位置，用于判断是否滑动
    private float touchDownX = 0;
    private float touchDownY = 0;
    private boolean isTouchingAnnotation = false; // 标记是否在触摸注解框
    private boolean hasStartedDragging = false; // 标记是否已经开始拖动图片
    /**
     * Measured in raw pixels, not dp, so the tap tolerance covers less physical distance on denser
     * screens.
     */
    private static final float TOUCH_SLOP = 30f; // 触摸移动容差（像素）

    /**
     * Only this setter fills originalBitmap, which cropAndSaveAnnotation needs, and its pixel size
     * becomes the base for annotation coordinates. A null bitmap changes nothing.
     */
    public void setAnnotationBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            originalBitmap = bitmap;
            // 保存原始图片尺寸（从图片获取，这就是坐标系统的基准）
            originalImageWidth = bitmap.getWidth();
            originalImageHeight = bitmap.getHeight();
            // 设置图片
            setImage(new ImageSource(bitmap, false));
        }
    }


    /**
     * Receives the absolute path of the JPEG written for a newly selected annotation.
     */
    public interface OnItemClickListener {
        void onItemClick(String path);
    }

    private OnItemClickListener mOnItemClick;


    private Paint dashedPaint;
    private Paint selectedStrokePaint;
    private Paint selectedFillPaint;
    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint textBgPaint;
    private Paint selectedTextBgPaint;
    private Bitmap originalBitmap; // 保存原始Bitmap

    public AnnotationView(Context context) {
        super(context);
        init();
    }

    public AnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Truncates rather than rounds: 3dp at density 2.75 gives 8.25, returned as 8.
     */
    private static final int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Sets the zoom limits to 0.5 and 9 and turns on panning and zooming, then builds the paints
     * that onDraw reuses every frame. Both text paints are center-aligned, so the x passed to
     * drawText is the badge center.
     */
    private void init() {
        // 设置默认的缩放类型
        setMinimumScaleType(3);

        // 设置最大缩放
        setMaxScale(9f);

        // 设置最小缩放
        setMinScale(0.5f);
        setPanEnabled(true);
        setZoomEnabled(true);
        dashedPaint = new Paint();
        dashedPaint.setColor(Color.parseColor("#0070C9")); // 未选中：蓝色虚线
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(3f);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        dashedPaint.setAntiAlias(true);

        selectedStrokePaint = new Paint();
        selectedStrokePaint.setColor(Color.parseColor("#72BA72")); // 选中：绿色实线
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(4f);
        selectedStrokePaint.setAntiAlias(true);

        selectedFillPaint = new Paint();
        // Alpha 10 of 255 keeps the tint on the selected box faint, so the image shows through.
        selectedFillPaint.setColor(Color.argb(10, 114, 186, 114));
        selectedFillPaint.setStyle(Paint.Style.FILL);
        selectedFillPaint.setAntiAlias(true);

        // 普通状态的文字画笔
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 选中状态的文字画笔（白色）
        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(Color.WHITE);
        selectedTextPaint.setTextSize(28f);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

        // 普通状态的背景圆形画笔（红色）
        textBgPaint = new Paint();
        textBgPaint.setColor(Color.parseColor("#c91f37"));
        textBgPaint.setStyle(Paint.Style.FILL);
        textBgPaint.setAntiAlias(true);

        // 选中状态的背景圆形画笔（蓝色）
        selectedTextBgPaint = new Paint();
        selectedTextBgPaint.setColor(Color.parseColor("#0070C9"));
        selectedTextBgPaint.setStyle(Paint.Style.FILL);
        selectedTextBgPaint.setAntiAlias(true);
    }

    /**
     * Redraws only when something was actually selected.
     */
    public void cancelSelected() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Returns the live list itself, so changes the caller makes show on the next redraw.
     */
    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public boolean isShowAnnotations() {
        return showAnnotations;
    }

    /**
     * Badge positions in view pixels from the latest onDraw that got past its early returns;
     * checkAnnotationClick tests taps against this list.
     */
    private List<CircleInfo> circleInfoList = new ArrayList<>();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is overlaid while hidden, while the list is empty, or before the base view is
        // ready to map coordinates.
        if (!showAnnotations || annotations.isEmpty() || !isReady()) {
            return;
        }

        // 如果还没有尺寸信息，使用图片的尺寸
        if (originalImageWidth == 0 || originalImageHeight == 0) {
            // Used when no bitmap came through setAnnotationBitmap: take the source size the base
            // view reports.
            originalImageWidth = getSWidth();
            originalImageHeight = getSHeight();
        }

        // A size that is still zero is unknown, so drawing is skipped.
        if (originalImageWidth == 0 || originalImageHeight == 0) {
            return;
        }

        // getScale() 返回的scale是相对于原始bitmap的实际缩放倍数
        float imgScale = getScale();

        // Cleared and refilled every frame because badge size and position depend on the current
        // zoom and pan.
        circleInfoList.clear();
        List<CircleInfo> tempCircleInfoList = new ArrayList<>();
        for (int i = 0; i < annotations.size(); i++) {
            Annotation annotation = annotations.get(i);
            PointF viewTopLeft = sourceToViewCoord(annotation.getX(), annotation.getY());
            PointF viewBottomRight = sourceToViewCoord(annotation.getX() + annotation.getW(), annotation.getY() + annotation.getH());
            // A failed mapping skips the item, so tempCircleInfoList holds only mapped items and
            // each entry keeps its own annotation index.
            if (viewTopLeft == null || viewBottomRight == null) continue;
            // The badge is centered on the box's top-right corner: x of the right edge, y of the
            // top edge.
            float centerX = viewBottomRight.x;
            float centerY = viewTopLeft.y;
            String text = annotation.getT();
            // 动态字体大小（支持缩放）
            float fontSize = Math.max(20f, Math.min(28f * imgScale, 60f));
            Paint dynamicTextPaint = new Paint();
            dynamicTextPaint.setTextSize(fontSize);
            Rect textBound = new Rect();
            dynamicTextPaint.getTextBounds(text, 0, text.length(), textBound);
            float textWidth = textBound.width();
            float textHeight = textBound.height();
            // 紧凑的padding
            float paddingPx = dpToPx(getContext(), 4) * imgScale;
            // Padding is 4dp times the zoom, kept between 3dp and 8dp. At density 2 and scale 1.5
            // that is 8 x 1.5 = 12 px, which is inside the 6 to 16 range.
            paddingPx = Math.max(dpToPx(getContext(), 3), Math.min(paddingPx, dpToPx(getContext(), 8)));
            // The radius is half the diagonal of the text bounds plus padding, so the whole text
            // box fits inside the circle. Bounds of 30 x 20 px with 12 px padding give 36.06 / 2 +
            // 12, about 30 px.
            float circleRadius = (float) Math.sqrt(textHeight * textHeight + textWidth * textWidth) / 2f + paddingPx;

            tempCircleInfoList.add(new CircleInfo(centerX, centerY, circleRadius, i));
        }

        // 对相互相交的，相交的角标往左边移动
        for (int i = 0; i < tempCircleInfoList.size(); i++) {
            // Pairs are checked in list order and only the later badge j moves. A badge already
            // moved by an earlier pair is tested at its new place when it later becomes i.
            CircleInfo circleInfo = tempCircleInfoList.get(i);

            Annotation annotation = annotations.get(circleInfo.index);
            PointF viewTopLeft = sourceToViewCoord(annotation.getX(), annotation.getY());
            PointF viewBottomRight = sourceToViewCoord(annotation.getX() + annotation.getW(), annotation.getY() + annotation.getH());
            if (viewTopLeft == null || viewBottomRight == null) continue;
            RectF currentRect = new RectF(viewTopLeft.x, viewTopLeft.y, viewBottomRight.x, viewBottomRight.y);

            // 对i之后的角标循环，看其annotation包含的坐标是否和i相交
            for (int j = i + 1; j < tempCircleInfoList.size(); j++) {
                CircleInfo circleInfoItem = tempCircleInfoList.get(j);

                Annotation jAnnotation = annotations.get(circleInfoItem.index);
                PointF jViewTopLeft = sourceToViewCoord(jAnnotation.getX(), jAnnotation.getY());
                PointF jViewBottomRight = sourceToViewCoord(jAnnotation.getX() + jAnnotation.getW(), jAnnotation.getY() + jAnnotation.getH());
                if (jViewTopLeft == null || jViewBottomRight == null) continue;
                RectF jRect = new RectF(jViewTopLeft.x, jViewTopLeft.y, jViewBottomRight.x, jViewBottomRight.y);

                // Badges are moved only when their boxes also overlap; badges of separate boxes
                // are left where they are even if the circles meet.
                if (isRectOverlap(currentRect, jRect)) {
                    // 区域相交，接着判断圆是否相交
                    if (isCircleIntersect(circleInfo.centerX, circleInfo.centerY, circleInfo.radius,
                            circleInfoItem.centerX, circleInfoItem.centerY, circleInfoItem.radius)) {
                        // 计算新的j图形圆心位置，相距i的半径加j的半径加2dp
                        float offsetDistance = dpToPx(getContext(), 2);
                        // Only x changes: j's badge is placed just left of i's with a 2dp gap.
                        // With i at x 300 and radius 30, j radius 25 and a 4 px gap, j moves to
                        // 300 - 59 = 241.
                        circleInfoItem.centerX = circleInfo.centerX - (circleInfo.radius + circleInfoItem.radius + offsetDistance);
                    }
                }
            }
        }

        // The adjusted badges are used both for drawing below and for later taps.
        circleInfoList.addAll(tempCircleInfoList);

        // 绘制所有框
        for (int i = 0; i < annotations.size(); i++) {
            // All boxes are drawn in one pass before any badge, so no box outline is drawn over a
            // badge.
            Annotation annotation = annotations.get(i);
            boolean isSelected = (i == selectedIndex);

            PointF viewTopLeft = sourceToViewCoord(annotation.getX(), annotation.getY());
            PointF viewBottomRight = sourceToViewCoord(annotation.getX() + annotation.getW(), annotation.getY() + annotation.getH());
            if (viewTopLeft == null || viewBottomRight == null) continue;

            RectF rect = new RectF(viewTopLeft.x, viewTopLeft.y, viewBottomRight.x, viewBottomRight.y);

            if (isSelected) {
                // 选中框填充并绘制实线边框
                canvas.drawRect(rect, selectedFillPaint);
                canvas.drawRect(rect, selectedStrokePaint);
            } else {
                // 未选中框绘制虚线边框
                canvas.drawRect(rect, dashedPaint);
            }
        }


        // 绘制所有圆形
        for (CircleInfo circleInfo : circleInfoList) {
            // Badges are drawn in list order, so where two still meet, the later one covers the
            // earlier one.
            int i = circleInfo.index;
            Annotation annotation = annotations.get(i);
            boolean isSelected = (i == selectedIndex);

            String text = annotation.getT();
            // 动态字体大小（支持缩放）
            float fontSize = Math.max(20f, Math.min(28f * imgScale, 60f));
            Paint activePaint = isSelected ? selectedTextPaint : textPaint;
            // The shared paint is given this frame's font size, the same size the radius was
            // measured with.
            activePaint.setTextSize(fontSize);
            // 绘制背景圆形
            Paint bgPaint = isSelected ? selectedTextBgPaint : textBgPaint;
            canvas.drawCircle(circleInfo.centerX, circleInfo.centerY, circleInfo.radius, bgPaint);

            // 绘制文字
            Paint.FontMetrics fontMetrics = activePaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down to center the glyphs. Ascent -22 and descent 6 put the baseline 8 px below the
            // center.
            float textY = circleInfo.centerY - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(text, circleInfo.centerX, textY, activePaint);
        }

    }

    /**
     * Uses strict less-than, so circles that only touch do not count as intersecting.
     */
    private boolean isCircleIntersect(float x1, float y1, float r1,
                                      float x2, float y2, float r2) {
        float distance = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        return distance < (r1 + r2);
    }

    // 判断两个矩形是否相交（仅边界相交也算相交）
    private boolean isRectOverlap(RectF rect1, RectF rect2) {
        // 只要两个矩形的范围存在重叠就算相交
        // 如果矩形1完全在矩形2的左侧、右侧、上方或下方，则不相交
        return !(rect1.right < rect2.left ||
                rect1.left > rect2.right ||
                rect1.bottom < rect2.top ||
                rect1.top > rect2.bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int action = event.getActionMasked();

        // 如果有多个手指（双指拖动），让SubsamplingScaleImageView处理
        if (pointerCount >= 2) {
            // Any multi-touch event goes straight to the base view for pinch and pan. Marking it
            // as a drag keeps the last finger's lift from counting as a tap.
            hasStartedDragging = true; // 多指操作视为拖动
            isTouchingAnnotation = false;
            isHandlingAnnotationClick = false; // 重置标志
            return super.onTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸开始位置和状态
                touchDownX = event.getX();
                touchDownY = event.getY();
                hasStartedDragging = false; // 重置拖动状态
                isTouchingAnnotation = false; // 重置触摸注解标志
                isHandlingAnnotationClick = false; // 重置处理标志
                break;

            case MotionEvent.ACTION_MOVE:
                // 检测是否已经开始拖动（移动距离超过阈值）
                float moveDistanceX = Math.abs(event.getX() - touchDownX);
                float moveDistanceY = Math.abs(event.getY() - touchDownY);
                // Movement past the slop on either axis marks a drag for the rest of the gesture,
                // even if the finger moves back.
                if (moveDistanceX > TOUCH_SLOP || moveDistanceY > TOUCH_SLOP) {
                    hasStartedDragging = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // 直接用当前event坐标判断点击高亮框
                // 检查是否是真正的点击（不是拖动）
                if (!hasStartedDragging && showAnnotations) {
                    // Hit-tests the point where the finger lifted, not where it went down.
                    boolean clickOnAnnotation = checkAnnotationClick(event.getX(), event.getY());
                    if (clickOnAnnotation) {
                        // 点击了注解框，重置状态并消费事件
                        hasStartedDragging = false;
                        // A consumed tap is not passed to the base view; any other lift falls
                        // through to super below.
                        return true;
                    }
                }
                // 重置状态
                hasStartedDragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                // 重置所有状态
                hasStartedDragging = false;
                isTouchingAnnotation = false;
                isHandlingAnnotationClick = false;
                break;
        }

        // Every event not returned above is also passed to the base view, including the down and
        // move events of a tap.
        return super.onTouchEvent(event);
    }

    /**
     * 检查点击事件是否命中了某个注解框，并处理选中和裁剪保存
     *
     * @param x 触摸点的X坐标
     * @param y 触摸点的Y坐标
     * @return 是否点击了注解框
     */
    private boolean checkAnnotationClick(float x, float y) {
        // Needs a ready image with a known size, the same conditions onDraw needs before it fills
        // the badge cache.
        if (!isReady() || originalImageWidth <= 0 || originalImageHeight <= 0) {
            return false;
        }

        // 优先检测圆形区域（角标），因为角标在框的右上角，可能超出框的范围
        CircleInfo clickedCircle = null;
        float minDistance = Float.MAX_VALUE;
        // Among badges within reach, the one whose center is nearest the touch wins, not the one
        // drawn on top.
        for (CircleInfo circleInfo : circleInfoList) {
            // 计算点击点到圆心的距离
            float dx = x - circleInfo.centerX;
            float dy = y - circleInfo.centerY;
            float distance = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
            
            // 扩大判断范围（1.2倍半径），让角标更容易点击
            float expandedRadius = circleInfo.radius * 1.2f;
            if (distance <= expandedRadius && distance < minDistance) {
                clickedCircle = circleInfo;
                minDistance = distance;
            }
        }

        // 如果点击了角标，处理选中逻辑
        if (clickedCircle != null) {
            int clickedIndex = clickedCircle.index;
            // 选中该注解
            if (selectedIndex != clickedIndex) {
                selectedIndex = clickedIndex;
                invalidate();
                // 标记正在处理点击
                isHandlingAnnotationClick = true;
                // 裁剪并保存选中的注解区域
                final Annotation clickedAnnotation = annotations.get(clickedIndex);
                // Cropping runs on the calling thread and calls the listener before the
                // recentering animation starts.
                cropAndSaveAnnotation(clickedAnnotation, clickedIndex);
                // 平滑移动到中心
                centerAnnotationWithAnim(clickedAnnotation);
            }
            return true;
        }

        // 如果没有点击角标，再检测框的区域
        for (int i = annotations.size() - 1; i >= 0; i--) {
            // Boxes are checked from last to first, so the box drawn last (on top) wins where
            // boxes overlap; points on an edge count as inside.
            Annotation annotation = annotations.get(i);

            PointF currentViewTopLeft = sourceToViewCoord(annotation.getX(), annotation.getY());
            PointF currentViewBottomRight = sourceToViewCoord(annotation.getX() + annotation.getW(), annotation.getY() + annotation.getH());
            if (currentViewTopLeft == null || currentViewBottomRight == null) continue;

            float rectLeft = currentViewTopLeft.x;
            float rectTop = currentViewTopLeft.y;
            float rectRight = currentViewBottomRight.x;
            float rectBottom = currentViewBottomRight.y;

            // 判断点击点是否在框的范围内
            if (x >= rectLeft && x <= rectRight && y >= rectTop && y <= rectBottom) {
                if (selectedIndex != i) {
                    selectedIndex = i;
                    invalidate();
                    // 标记正在处理点击
                    isHandlingAnnotationClick = true;
                    // 裁剪并保存选中的注解区域
                    final Annotation clickedAnnotation = annotation;
                    cropAndSaveAnnotation(clickedAnnotation, i);
                    // 平滑移动到中心
                    centerAnnotationWithAnim(clickedAnnotation);
                }
                return true;
            }
        }
        // Neither a badge nor a box was hit, so the tap is left to the base view.
        return false;
    }

    /**
     * Animates over 300 ms to the middle of the annotation's source rectangle, and cannot be
     * interrupted, so touches during the move do not stop it.
     */
    private void centerAnnotationWithAnim(Annotation annotation) {
        if (!isReady()) return;
        // 点击后滚动到中间
        float centerX = annotation.getX() + annotation.getW() / 2f;
        float centerY = annotation.getY() + annotation.getH() / 2f;

        SubsamplingScaleImageView.AnimationBuilder animBuilder = animateCenter(new PointF(centerX, centerY));
        // animateCenter may return null, and then nothing moves.
        if (animBuilder != null) {
            animBuilder.duration = 300L;
            animBuilder.withEasing(1);
            animBuilder.interruptible = false;
            animBuilder.start();
        }
    }


    /**
     * 裁剪并保存指定注解区域
     */
    private void cropAndSaveAnnotation(Annotation annotation, int index) {
        // Needs the bitmap from setAnnotationBitmap; the annotation values are used as pixel
        // coordinates in that bitmap.
        if (originalBitmap == null) {
            return;
        }
        try {
            // Values are cut to whole pixels. A negative origin is moved to 0, and a width or
            // height that reaches past the bitmap edge is shortened to fit.
            int left = (int) annotation.getX();
            int top = (int) annotation.getY();
            int width = (int) annotation.getW();
            int height = (int) annotation.getH();
            if (left < 0) left = 0;
            if (top < 0) top = 0;
            if (left + width > originalBitmap.getWidth())
                width = originalBitmap.getWidth() - left;
            if (top + height > originalBitmap.getHeight())
                height = originalBitmap.getHeight() - top;
            // An area lying outside the bitmap ends up empty here, and nothing is written or
            // reported.
            if (width <= 0 || height <= 0) return;
            Bitmap cropped = Bitmap.createBitmap(originalBitmap, left, top, width, height);
            // 保存裁剪图片
            File saveDir = new File(getContext().getExternalFilesDir(null), "images/");
            if (!saveDir.exists()) saveDir.mkdirs();
            // Every selection writes to the same file name and replaces the previous crop, so the
            // listener has the file only until the next new selection.
            String fileName = "temp_annotation.jpg";
            File file = new File(saveDir, fileName);
            if (file.exists()) file.delete();
            FileOutputStream out = new FileOutputStream(file);
            // Saved as JPEG at quality 90; the format keeps no alpha channel.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The listener is called only after the file is written and closed; any exception is
            // printed and the listener is not called.
            if (mOnItemClick != null) {
                mOnItemClick.onItemClick(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, and turns the overlay back on.
     */
    public void setAnnotations(List<Annotation> list) {
        this.annotations = list;
        showAnnotations = true;
        invalidate();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * Hiding also stops taps from selecting anything, since onTouchEvent checks this flag.
     */
    public void setShowAnnotations(boolean show) {
        this.showAnnotations = show;
        invalidate();
    }

    /**
     * Badge placement for one annotation in view pixels. index points back into annotations, and
     * the overlap pass changes centerX in place.
     */
    public static class CircleInfo {
        public float centerX;
        public float centerY;
        public float radius;
        public int index;

        public CircleInfo(float centerX, float centerY, float radius, int index) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.index = index;
        }

    }
}
