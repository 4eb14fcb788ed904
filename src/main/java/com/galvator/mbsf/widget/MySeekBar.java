/*
 * Seek bar that paints a rounded bubble with a pointing arrow above its thumb and shows the
 * current progress as text inside it. The constructor sizes the paints and the bubble, then
 * enlarges the top padding so the track sits below the bubble. onDraw works out the thumb's x
 * position on every frame and draws the bubble, arrow and label there. drawArrow reuses the
 * bubbleRect that onDraw has just filled. The two setters recolor the bubble or the text and
 * request a redraw.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import com.galvator.mbsf.R;

import app.util.ScreenUtils;

public class MySeekBar extends AppCompatSeekBar {

    public final Paint textPaint;
    public String bubbleText = "";
    /**
     * Progress value for which bubbleText was last built; it is -1 before the first draw.
     */
    public int lastProgress = -1;
    /**
     * Bubble width in pixels, measured once from a three-digit string so that labels of up to
     * three digits fit.
     */
    public int textWidth;
    public int arrowWidth, arrowHeight;
    public final Paint bubblePaint;
    public final RectF bubbleRect;
    public final Path arrowPath;
    public final Paint.FontMetrics fontMetrics;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, 2131099943));
        // Converts 15 sp to pixels and rounds to the nearest whole pixel by adding 0.5 before
        // truncating.
        int textSize = (int) (15 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(ContextCompat.getColor(context, 2131099713));
        bubblePaint.setStyle(Paint.Style.FILL);
        textWidth = (int) textPaint.measureText("000");
        arrowWidth = ScreenUtils.dpToPx(3);
        arrowHeight = ScreenUtils.dpToPx(2);
        bubbleRect = new RectF();
        arrowPath = new Path();
        fontMetrics = textPaint.getFontMetrics();
        // Reserve room above the track for the bubble and its arrow
        int yPadding = (int) textPaint.getTextSize() + arrowHeight;
        // Top padding grows by the text size plus the arrow height, and the track and thumb are
        // laid out below that extra space.
        setPadding(getPaddingLeft(), getPaddingTop() + yPadding, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress = getProgress();
        // The label is rebuilt only when progress changes, so no new string is made on every
        // frame; a progress of 0 is shown as "1".
        if (lastProgress != progress) {
            lastProgress = progress;
            bubbleText = progress == 0 ? "1" : String.valueOf(progress);
        }
        // getMin exists only from API 26, so older platforms use a fixed minimum of 0.
        int min = (Build.VERSION.SDK_INT >= 26) ? getMin() : 0;
        int max = getMax();
        int currentProgress = getProgress();
        int cx;
        // An empty range would divide by zero, so the bubble is pinned to the left padding
        // instead.
        if (max == min) {
            cx = getPaddingLeft();
        } else {
            int startX = getPaddingLeft();
            int endX = getWidth() - getPaddingRight();
            // Maps progress linearly across the track. With min 0, max 100, progress 25, padding
            // 20 on each side and width 420, the span is 380, so cx = 0.25 * 380 + 20 = 115.
            cx = (int) ((double) (currentProgress - min) / (max - min) * (endX - startX));
            cx += startX;
        }
        int bubbleBottom = ScreenUtils.dpToPx(15);
        bubbleRect.left = cx - (float) textWidth / 2;
        bubbleRect.right = cx + (float) textWidth / 2;
        // The bubble runs from the view top down 15 dp, inside the space the constructor added to
        // the top padding.
        bubbleRect.top = 0;
        bubbleRect.bottom = bubbleBottom;
        float radius = ScreenUtils.dpToPx(2);
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);
        drawArrow(canvas, cx);
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Centers the text box vertically: it starts halfway into the bubble's spare height, then
        // subtracts the negative ascent to reach the baseline.
        float textOffsetY = bubbleRect.top + (bubbleRect.height() - textHeight) / 2 - fontMetrics.ascent;
        canvas.drawText(bubbleText, cx, textOffsetY, textPaint);
    }

    /**
     * Fills a downward triangle whose base lies on the bubble's bottom edge, centered on cx;
     * bubbleRect must already be set for the current frame.
     */
    public final void drawArrow(Canvas canvas, int cx) {
        arrowPath.reset();
        arrowPath.moveTo(cx - (float) arrowWidth / 2, bubbleRect.bottom);
        arrowPath.lineTo(cx + (float) arrowWidth / 2, bubbleRect.bottom);
        arrowPath.lineTo(cx, bubbleRect.bottom + arrowHeight);
        arrowPath.close();
        canvas.drawPath(arrowPath, bubblePaint);
    }

    public void setBubbleColor(int color) {
        bubblePaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }
}
