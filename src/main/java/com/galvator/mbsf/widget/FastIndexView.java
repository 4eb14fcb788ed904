/*
 * Vertical index strip that draws each character of indexName in its own row and reports the
 * character under the finger. Row height is 20dp in portrait and 12dp in landscape, and onMeasure
 * sizes the view to one row per character. onSizeChanged caches the width and row height that
 * onDraw and onTouchEvent use, and setIndexName triggers a new measure and draw.
 */
package com.galvator.mbsf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;

import com.galvator.mbsf.R;

public class FastIndexView extends View {
    public float viewWidth;
    public float itemHeight;
    public Paint paint;
    public int textColor;
    /**
     * Row last reported to the listener, or -1 before any touch; it only suppresses repeats during
     * a move.
     */
    public int selectedIndex = -1;
    public String indexName = "";
    public OnLetterUpdateListener listener;

    public FastIndexView(Context context) {
        this(context, null);
    }

    public FastIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(ScreenUtils.dpToPx(10));
        textColor = ContextCompat.getColor(context, R.color.colorTextTertiary);
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < indexName.length(); i++) {
            // One char per row, so each UTF-16 unit is drawn and reported on its own.
            String iStr = indexName.substring(i, i + 1);
            int xPos = (int) (viewWidth / 2 - paint.measureText(iStr) / 2);
            Rect rect = new Rect();
            paint.getTextBounds(iStr, 0, iStr.length(), rect);
            float height = rect.height();
            // The baseline sits half a glyph height below the row's middle so the glyph is
            // centred: with itemHeight 60 and a 20px glyph, row 2 is drawn at 120 + 30 + 10 = 160.
            float yPos = itemHeight * i + (itemHeight / 2 + height / 2);
            paint.setColor(textColor);
            canvas.drawText(iStr, xPos, (int) yPos, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int relHeight = getRelHeight();
        // The height spec is ignored: height is always rows times row height, so an empty
        // indexName measures 0 tall.
        setMeasuredDimension(widthSize, indexName.length() * relHeight);
    }

    private int getRelHeight() {
        Configuration configuration = getResources().getConfiguration();
        int relHeight;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            relHeight = 20;
        } else {
            relHeight = 12;
        }
        relHeight = ScreenUtils.dpToPx(relHeight);
        return relHeight;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        itemHeight = getRelHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Truncation toward zero maps a touch slightly above the top (y = -10, itemHeight
                // 60) to row 0. A down event always reports its row, even when it equals
                // selectedIndex.
                int n = (int) (event.getY() / itemHeight);
                if (n >= 0 && n < indexName.length()) {
                    String s = indexName.substring(n, n + 1);
                    if (listener != null) {
                        listener.onLetterUpdate(s);
                    }
                    selectedIndex = n;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                int n1 = (int) (event.getY() / itemHeight);
                // During a move the listener hears a letter only when the finger enters a
                // different row; an up event leaves selectedIndex as it is.
                if (n1 >= 0 && n1 < indexName.length() && n1 != selectedIndex) {
                    String s = indexName.substring(n1, n1 + 1);
                    if (listener != null) {
                        listener.onLetterUpdate(s);
                    }
                    selectedIndex = n1;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        invalidate();
        return true;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
        // Height depends on the string length, so a new layout is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    public void setListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String word);
    }

}
