/*
 * Tiles its whole area with square cells in one of several styles, using two paints: paint at the
 * chosen alpha for outlines and edge rules, and thinPaint at half that alpha for inner lines. The
 * constructor loads style, colour and alpha from MySPUtils, and the setters change them afterwards
 * and redraw. onDraw reads the stored border length on every draw, so a new stored length shows at
 * the next redraw. Nothing is drawn while the type is negative, the view is disabled or its width
 * is 0.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galvator.mbsf.utils.MySPUtils;

/**
 * 格线：盖在字帖上的一层方格（不接收触摸）。paintType 选格子样式（-1 不画），颜色、透明度来自格线设置
 * （MySPUtils 的 GXPaint*），格子边长为 MySPUtils.getBorderLength，未设置时为视图宽度的四分之一。
 * 样式：0 方格，1 田字格，2 米字格，3 九宫格，4 回宫格，5 横线格，6 竖线格，7 斜线格，8 圆格，9 十字格。
 */
public class MarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int paintType;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        thinPaint.setStyle(Paint.Style.STROKE);
        thinPaint.setStrokeWidth(1f);
        paintType = MySPUtils.getGXPaintType(context);
        setPaintColor(MySPUtils.getGXPaintColor(context));
        int alphaPercent = MySPUtils.getGXPaintAlpha(context);
        setPaintAlpha(alphaPercent * 255 / 100);
        // An alpha of 0 % disables the view, so onDraw returns early even though the view stays
        // visible.
        setEnabled(alphaPercent > 0);
        // Visibility is set only here; setPaintType does not change it, so a view made GONE here
        // stays hidden until a caller shows it.
        setVisibility(paintType < 0 ? GONE : VISIBLE);
    }

    public void setPaintColor(int color) {
        // setColor also takes the alpha of the colour, so the current alpha is saved first and put
        // back; thinPaint gets half of it.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        thinPaint.setColor(color);
        paint.setAlpha(alpha);
        thinPaint.setAlpha(alpha / 2);
        invalidate();
    }

    /** 0 到 255 */
    public void setPaintAlpha(int alpha) {
        paint.setAlpha(alpha);
        thinPaint.setAlpha(alpha / 2);
        invalidate();
    }

    /** -1 不画格线 */
    public void setPaintType(int type) {
        paintType = type;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Overridden to redraw, because the enabled state decides whether onDraw draws anything.
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintType < 0 || !isEnabled() || getWidth() == 0) {
            return;
        }
        // The stored length is used as a pixel side as it is.
        float cell = MySPUtils.getBorderLength(getContext());
        if (cell <= 0) {
            // Example: a width of 1080 gives cells of 270, four to a row.
            cell = getWidth() / 4f;
        }
        // Cells start at the top-left corner; the last row and column are cut off by the view edge
        // when the size is not a multiple of the cell.
        for (float top = 0; top < getHeight(); top += cell) {
            for (float left = 0; left < getWidth(); left += cell) {
                drawCell(canvas, left, top, cell);
            }
        }
    }

    private void drawCell(Canvas canvas, float l, float t, float s) {
        float r = l + s;
        float b = t + s;
        float cx = l + s / 2f;
        float cy = t + s / 2f;
        // Types 5 and 6 draw no outline, only the bottom or right edge, so neighbouring cells join
        // into continuous horizontal or vertical rules.
        if (paintType != 5 && paintType != 6) {
            canvas.drawRect(l, t, r, b, paint);
        }
        // Type 0 and any value not listed reach default and keep only the outline drawn above.
        switch (paintType) {
            case 2:
                canvas.drawLine(l, t, r, b, thinPaint);
                canvas.drawLine(r, t, l, b, thinPaint);
                // fall through: 米字格 = 田字格 + 斜线
            case 1:
            // 9 draws the same centre cross as 1.
            case 9:
                canvas.drawLine(cx, t, cx, b, thinPaint);
                canvas.drawLine(l, cy, r, cy, thinPaint);
                break;
            case 3:
                for (int i = 1; i < 3; i++) {
                    canvas.drawLine(l + s * i / 3f, t, l + s * i / 3f, b, thinPaint);
                    canvas.drawLine(l, t + s * i / 3f, r, t + s * i / 3f, thinPaint);
                }
                break;
            case 4:
                canvas.drawRect(l + s / 4f, t + s / 4f, r - s / 4f, b - s / 4f, thinPaint);
                break;
            case 5:
                canvas.drawLine(l, b, r, b, paint);
                break;
            case 6:
                canvas.drawLine(r, t, r, b, paint);
                break;
            case 7:
                canvas.drawLine(l, t, r, b, thinPaint);
                canvas.drawLine(r, t, l, b, thinPaint);
                break;
            case 8:
                // The circle is inscribed in the cell, touching the middle of each side.
                canvas.drawCircle(cx, cy, s / 2f, thinPaint);
                break;
            default:
                break;
        }
    }
}
