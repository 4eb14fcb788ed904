/*
 * Lets the user draw with a finger: each touch from down to up builds one Stroke with its own
 * Paint, and onDraw paints the optional background bitmap, then every stroke in order. Color and
 * width come from MySPUtils at construction; the setters affect only strokes begun later, since
 * each Stroke copies them into its Paint. initCanvas, undo, clear and the end of a stroke go
 * through stepChanged, which refreshes canUndo and hasStrokes, redraws and calls the StepCallback.
 */
package com.galvator.mbsf.widget.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvator.mbsf.utils.MySPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写板：手指画笔画，可撤销、清空。颜色、笔宽取自 MySPUtils 的画笔设置；每次笔画、撤销、清空后通知 StepCallback。
 * canUndo 与 hasStrokes 都表示“有笔画”，两者同步。
 */
public class PaintView extends View {

    /**
     * Called from stepChanged: after initCanvas, clear, an undo that removed a stroke, and each
     * finished stroke.
     */
    public interface StepCallback {
        void onOperateStatusChanged();
    }

    /**
     * Written only by stepChanged, so a stroke still being drawn is in strokes but not yet
     * reflected here.
     */
    public boolean canUndo;
    public boolean hasStrokes;

    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * The stroke under the finger; null between gestures, so move and up events without a down are
     * ignored.
     */
    private Stroke current;
    private int paintColor;
    private int paintWidth;
    private Bitmap background;
    /**
     * An empty rect means onDraw stretches the background to the whole view.
     */
    private final Rect canvasRect = new Rect();
    private StepCallback stepCallback;

    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        /**
         * Round joins and caps make a very short path show as a dot.
         */
        Stroke(int color, float width) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(width);
        }
    }

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintColor = MySPUtils.getBrushColor(context);
        paintWidth = MySPUtils.getBrushWidth(context);
    }

    public void setStepCallback(StepCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    /** 笔宽（像素，至少 1），对之后的笔画生效 */
    public void setPaintWidth(int width) {
        paintWidth = width;
    }

    /**
     * 画布大小 w×h（0 为视图大小），bgPath 为底图文件（空为无底图）；清掉已有笔画。
     */
    public void initCanvas(int w, int h, String bgPath) {
        // Negative sizes clamp to 0; any 0 side makes the rect empty, e.g. initCanvas(0, 500,
        // path) draws the background at view size.
        canvasRect.set(0, 0, Math.max(0, w), Math.max(0, h));
        // BitmapFactory.decodeFile returns null when the file can't be decoded, which also leaves
        // no background.
        background = TextUtils.isEmpty(bgPath) ? null : BitmapFactory.decodeFile(bgPath);
        strokes.clear();
        stepChanged();
    }

    public void undo() {
        // Undo on an empty list does nothing and fires no callback.
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            stepChanged();
        }
    }

    public void clear() {
        strokes.clear();
        stepChanged();
    }

    private void stepChanged() {
        canUndo = !strokes.isEmpty();
        hasStrokes = canUndo;
        invalidate();
        if (stepCallback != null) {
            stepCallback.onOperateStatusChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            // A null source rect draws the whole bitmap scaled into dst.
            Rect dst = canvasRect.isEmpty() ? new Rect(0, 0, getWidth(), getHeight()) : canvasRect;
            canvas.drawBitmap(background, null, dst, null);
        }
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled view pass touches on.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Width is clamped to at least 1, so a stored 0 draws 1 pixel wide.
                current = new Stroke(paintColor, Math.max(1, paintWidth));
                current.path.moveTo(x, y);
                // Added at once so the stroke is drawn while the finger moves.
                strokes.add(current);
                // Keeps parents such as scroll containers from taking over the gesture mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // 一点也算一笔
                    current.path.lineTo(x + 0.1f, y + 0.1f);
                    current = null;
                    // A cancelled gesture keeps its stroke, the same as a lift.
                    stepChanged();
                }
                return true;
            default:
                return true;
        }
    }
}
