/*
 * Draws text bolder by stroking its glyphs. When gravity is exactly CENTER, it also shifts the
 * compound drawables so they sit next to the centered text rather than at the view's edges. The
 * shift comes from the measured text bounds and the drawables' intrinsic sizes, and is applied by
 * setting each drawable's bounds.
 */
package com.galvator.mbsf.graphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CenterTextView extends AppCompatTextView {
    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling and stroking with a thin stroke thickens the glyphs; the paint belongs to the
        // text view, so the change stays in place for later draws.
        if (this.getPaint () != null) {
            //加粗
            this.getPaint ().setStrokeWidth ( 0.2f );
            this.getPaint ().setStyle ( Paint.Style.FILL_AND_STROKE );}
        // This is plain equality, so CENTER_HORIZONTAL alone, or CENTER combined with other flags,
        // skips the drawable shift.
        if (getGravity () != Gravity.CENTER) {
            return;
        }
        Rect bounds = new Rect();
        TextPaint paint = getPaint();
        // Measures the whole text as one run; its width and height drive the horizontal and
        // vertical offsets below.
        paint.getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
        int textLength = bounds.width();
        int textheigh = bounds.height();

        Drawable left = getCompoundDrawables()[0];
        Drawable top = getCompoundDrawables()[1];
        Drawable right = getCompoundDrawables()[2];
        Drawable bottom = getCompoundDrawables()[3];
        //每个图片的宽
        int leftWidth = left != null ? left.getIntrinsicWidth() : 0;
        //每个图片的宽
        int rightWidth = right != null ? right.getIntrinsicWidth() : 0;

        //计算要偏移的距离(左边)
        int dw = getWidth() - leftWidth - rightWidth - getPaddingLeft() - getPaddingRight()
                - textLength;
        // Half the spare width minus the drawable padding. Width 400, a 40 px left drawable, no
        // right drawable, no view padding and text width 120 give dw 240; with drawable padding 8,
        // dd is 112.
        int dd = dw / 2 - getCompoundDrawablePadding();
        //每个图片的高
        int topHeight = top != null ? top.getIntrinsicHeight() : 0;
        //每个图片的高
        int bottomHeight = bottom != null ? bottom.getIntrinsicHeight() : 0;

        //计算要偏移的距离(上边)
        int dh = getHeight() - topHeight - bottomHeight - getPaddingTop() - getPaddingBottom()
                - textheigh;
        // The same calculation on the vertical axis, for the top and bottom drawables.
        int dtd = dh / 2 - getCompoundDrawablePadding();
        // 设置图片的边界,去做偏移
        if (left != null) {
            // The left drawable moves right by dd and the right drawable moves left by the same
            // amount, so both close in on the text symmetrically.
            left.setBounds(dd, 3, dd + left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        if (right != null) {
            right.setBounds(-dd, 0, -dd + right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        if (top != null) {
            // Top and bottom mirror each other using dtd, as left and right do with dd.
            top.setBounds(0, dtd, top.getIntrinsicWidth(), dtd + top.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, -dtd, bottom.getIntrinsicWidth(), -dtd + bottom.getIntrinsicHeight());
        }
    }
}
