/*
 * Edit text that paints a line number in its left padding for each logical line. onDraw splits the
 * text on newlines and, for each logical line, draws its number at the baseline of the first
 * visual line it occupies, then predicts how many wrapped visual lines it takes by stepping
 * through it with breakText over textWidth. onSizeChanged supplies textWidth and leftOffset, so
 * numbers are placed correctly only after a size has been set. The first 50 numbers use
 * lineNumberPaint; later ones use overflowNumberPaint with another color.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.galvator.mbsf.R;

public class LineNoEditText extends AppCompatEditText {
    /**
     * Width left for text after horizontal padding; used to predict wrapping.
     */
    public int textWidth;
    /**
     * Left padding; each number is centered inside it.
     */
    public int leftOffset;
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint lineNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint overflowNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Out-array of length one that breakText writes the measured width into.
     */
    public float[] widths = new float[1];
    public LineNoEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(getResources().getColor(R.color.window));
        dividerPaint.setStrokeWidth(5);

        // Numbers are drawn at half the editor's text size.
        lineNumberPaint.setTextSize(getTextSize()/2);
        lineNumberPaint.getFontMetrics(fontMetrics);
        lineNumberPaint.setColor(getResources().getColor(R.color.textcolor_3));

        overflowNumberPaint.setTextSize(getTextSize()/2);
        overflowNumberPaint.getFontMetrics(fontMetrics);
        overflowNumberPaint.setColor(getResources().getColor(R.color.textcolor_2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A limit of -1 keeps trailing empty strings, so "ab\n\n" gives ["ab","",""] and three
            // numbers are drawn.
            String[] texts = getText().toString().split("\n",-1);
            int total = texts.length;
            // 当前文本行在布局中的首个显示行
            int index = 0;
            for (int row = 0; row < total; row++) {
                String lineNumber = "" + (row + 1);
                float lineNumberOffset = lineNumberPaint.measureText(lineNumber);
                // Example: leftOffset 40 and a number 10 px wide give x=15; baseline 50, top
                // padding 8 and text size 40 give y=50+8-10=48.
                canvas.drawText(lineNumber, (leftOffset - lineNumberOffset) / 2, getLayout().getLineBaseline(index) + getPaddingTop() - (int) getTextSize() / 4, row < 50 ? lineNumberPaint : overflowNumberPaint);
                String text = texts[row];
                int length = text.length();
                // An empty line still takes one visual line.
                if (length == 0) {
                    index++;
                } else for (int startIndex = 0; startIndex < length; startIndex += getPaint().breakText(text, startIndex, length, true, textWidth, widths)) {
                    index++;
                }
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reads the measured width, so it reflects the size just laid out.
        textWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        leftOffset = getPaddingLeft();
        getMeasuredHeight();
    }
}
