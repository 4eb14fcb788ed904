/*
 * A text view that draws a dashed line across its full width at the bottom edge. The
 * three-argument constructor sets up a 1 dp stroke paint with 3 dp dashes and gaps and sets 5 dp
 * of top and bottom padding. onDraw draws the normal text first and then strokes a reused path
 * along the bottom.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.util.ScreenUtils;

import com.galvator.mbsf.R;

public class UnderlineTextView extends androidx.appcompat.widget.AppCompatTextView {
    public Paint paint;
    public Path path;
    public int padding;
    public int dashGap;
    public UnderlineTextView(Context context) {
        this(context,null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);

        int lineColor = array.getColor(0, getTextColors().getDefaultColor());
        float lineHeight = array.getDimension(2,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,getResources().getDisplayMetrics()));
        array.recycle();
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        padding = ScreenUtils.dpToPx(5);
        dashGap = ScreenUtils.dpToPx(3);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_bb3));
        paint.setStrokeWidth(ScreenUtils.dpToPx(1));// 画笔的大小
        paint.setStyle(Paint.Style.STROKE);
        // The intervals alternate on and off lengths, so every dash and every gap is dashGap
        // pixels long.
        paint.setPathEffect(new DashPathEffect(new float[]{dashGap,dashGap},0));
        path = new Path();
        // This replaces any padding from the layout with 0 on the left and right and 5 dp on the
        // top and bottom.
        setPadding(0,padding,0,padding);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // dashed line along the bottom edge
        float h = getHeight();
        // The path field is reused on every draw, so it is reset before the single bottom-edge
        // segment is added.
        path.reset();
        path.moveTo(0,h);
        path.lineTo(getWidth(),h);
        canvas.drawPath(path, paint);

    }

}
