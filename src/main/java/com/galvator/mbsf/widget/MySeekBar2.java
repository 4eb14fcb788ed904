/*
 * Seek bar that shows a square-cornered bubble with the progress number only while it is being
 * touched. onTouchEvent sets the touching flag on down and move and clears it on up and cancel. It
 * always requests a redraw before handing the event to the base seek bar. onDraw skips the bubble
 * whenever the flag is clear and otherwise places the bubble, arrow and text above the view's top
 * edge at the thumb's x position.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;

public class MySeekBar2 extends AppCompatSeekBar {

    public Paint textPaint;
    public Paint bubblePaint;
    public int textSize;
    public boolean touching = false;
    public int textWidth;
    public int arrowWidth, arrowHeight;
    public Rect bubbleRect;
    public Path arrowPath;
    public float baseline;

    public MySeekBar2(Context context) {
        this(context, null);
    }

    public MySeekBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converts 15 sp to pixels, rounded; the value serves as both the text size and the
        // bubble's height.
        textSize = (int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        arrowWidth = ScreenUtils.dpToPx(6);
        arrowHeight = ScreenUtils.dpToPx(4);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), 2131099943));
        textPaint.setTextSize(textSize);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(ContextCompat.getColor(getContext(), 2131099713));
        textWidth = (int) textPaint.measureText("000");
        bubbleRect = new Rect();
        arrowPath = new Path();
        // Negative half of the descent; it is added to the bubble bottom to lift the baseline
        // slightly.
        baseline = -textPaint.getFontMetrics().descent / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!touching) {
            return;
        }
        int progress = getProgress();
        String progressStr = String.valueOf(progress);
        int min = (Build.VERSION.SDK_INT >= 26) ? getMin() : 0;
        int max = getMax();
        // Maps progress linearly onto the width between the paddings. For min 0, max 10, progress
        // 5 and 300 px of track, this gives 150 before the left padding is added.
        int cx = (int) ((double) (progress - min) / (max - min) * (getWidth() - getPaddingLeft() - getPaddingRight()));
        cx = getPaddingLeft() + cx;
        // The bubble is drawn above the view's top edge
        int bubbleTop = -(textSize + arrowHeight + ScreenUtils.dpToPx(0));
        bubbleRect.left = cx - textWidth / 2;
        bubbleRect.right = cx + textWidth / 2;
        bubbleRect.top = bubbleTop;
        bubbleRect.bottom = bubbleTop + textSize;
        canvas.drawRect(bubbleRect, bubblePaint);

        arrowPath.reset();
        arrowPath.moveTo(cx - arrowWidth / 2f, bubbleRect.bottom);
        arrowPath.lineTo(cx + arrowWidth / 2f, bubbleRect.bottom);
        arrowPath.lineTo(cx, bubbleRect.bottom + arrowHeight);
        arrowPath.close();
        canvas.drawPath(arrowPath, bubblePaint);
        // This paint keeps the default left alignment, so x is moved left by half the measured
        // label width to center the label on cx.
        canvas.drawText(progressStr, cx - (int) textPaint.measureText(progressStr) / 2f, bubbleRect.bottom + baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The bubble is shown only while the thumb is being touched
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        invalidate();
        // Whether the event is consumed is left to the base seek bar; this override only records
        // state and requests a redraw.
        return super.onTouchEvent(event);
    }
}
