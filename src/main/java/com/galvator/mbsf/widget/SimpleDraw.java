/*
 * Draws a guide icon made of a solid square outline and a smaller dashed square, whose position
 * against the solid square's top-right corner is chosen by type. Both paints start with one colour
 * loaded from a resource in the constructor; setPaintColor recolours them and setType redraws with
 * the new layout.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvator.mbsf.R;

import app.util.ScreenUtils;

public class SimpleDraw extends View {
    public SimpleDraw(Context context) {
        this(context, null);
    }

    public SimpleDraw(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The field is static, so each new instance's constructor overwrites the shared value;
     * setPaintColor changes only this instance's paints, not this field.
     */
    public static int paintColor;
    public Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleDraw(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintColor = ContextCompat.getColor(context, R.color.cut_space_guide_circle);
        solidPaint.setAntiAlias(true);
        solidPaint.setColor(paintColor);
        solidPaint.setStrokeWidth(2F);
        solidPaint.setStyle(Paint.Style.STROKE);
        solidPaint.setStrokeCap(Paint.Cap.SQUARE);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setColor(paintColor);
        dashedPaint.setStrokeWidth(2F);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeCap(Paint.Cap.BUTT);
        dashedPaint.setStrokeMiter(0.0F);//设置斜接上限
        dashedPaint.setStrokeJoin(Paint.Join.MITER);//设置两部分交汇的地方的形状
        // Dash pattern of 10px on and 5px off, repeated from phase 0.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));
    }

    /**
     * 0 puts the dashed square inside the corner, 1 centres it on the corner and 2 places it
     * outside, above and to the right; any other value draws only the solid square at type 0's
     * size.
     */
    public int type = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int space = ScreenUtils.dpToPx(30);
        int len = ScreenUtils.dpToPx(12);
        int marEdgeY = 0;
        if (type == 0) {
            marEdgeY = 0;
        } else if (type == 1) {
            marEdgeY = len / 2;
        } else if (type == 2) {
            marEdgeY = len;
        }
        int start = ScreenUtils.dpToPx(6);
        int left = start;
        // The solid square shrinks by marEdgeY and moves down by it, so its left stays at 6dp and
        // its bottom at 40dp; its side is 30dp for type 0, 24dp for type 1 and 18dp for type 2.
        int top = ScreenUtils.dpToPx(10) + marEdgeY;
        int right = left + space - marEdgeY;
        int bottom = top + space - marEdgeY;
        canvas.drawRect(left, top, right, bottom, solidPaint);
        if (type == 0) {
            // Inset by 6 raw pixels, not dp, from the top-right corner.
            canvas.drawRect(right - len - 6, top + 6, right - 6, top + 6 + len, dashedPaint);
        } else if (type == 1) {
            canvas.drawRect(
                    right - (len / 2),
                    top - (len / 2),
                    right - (len / 2) + len,
                    top - (len / 2) + len,
                    dashedPaint
            );
        } else if (type == 2) {
            // The dashed square's bottom-left corner touches the solid square's top-right corner.
            canvas.drawRect(
                    right,
                    top - len,
                    right + len,
                    top - len + len,
                    dashedPaint
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes offered by the parent whatever the spec mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setPaintColor(int color) {
        dashedPaint.setColor(color);
        solidPaint.setColor(color);
        invalidate();
    }
}
