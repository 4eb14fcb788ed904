/*
 * A RadioButton that draws an underline bar below its first text line and an optional small badge
 * text just right of that line. onMeasure adds room below the text for the bar. onDraw shifts the
 * text left when the badge would overflow the measured width, then draws the badge and bar at
 * positions offset by the same shift. The checked state picks text, badge and bar colors and bold
 * text through applyCheckedStyle, which runs from the constructor and from every setChecked. With
 * checkCanCancel set, tapping a checked button unchecks it.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.support.outline.helper.StringBuilders;
import app.util.ScreenUtils;

public class UnderLineRadioButton2 extends RadioButton {
    public boolean checkCanCancel = false;
    /**
     * onDraw reads lineWidth as follows: 0 or less means the full width of the first text line,
     * below 1 means a fraction of that width, and anything else is a width in pixels. A lineHeight
     * of 0 or less turns the bar off.
     */
    public float lineWidth, lineHeight, lineRadius;
    public float lineGap = 0;
    public int uncheckedLineColor = Color.TRANSPARENT;
    public int checkedLineColor;
    public final RectF lineRect = new RectF();
    public Paint linePaint;
    public int uncheckedTextColor = Color.WHITE, checkedTextColor = Color.WHITE;
    public String badgeText = "";
    public float badgeTextSize;
    public float badgeSpacing;
    public float badgePadding;
    public Paint badgePaint;
    public float textOffset = 0;
    /**
     * Cached by onMeasure; onDraw compares the right edge of the text plus the badge against
     * measuredWidth.
     */
    public int measuredWidth, measuredHeight;

    public UnderLineRadioButton2(@NonNull Context context) {
        this(context, null);
    }

    public UnderLineRadioButton2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineRadioButton2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int defaultCheckedColor = ContextCompat.getColor(context, com.galvator.mbsf.R.color.color_check);
        uncheckedTextColor = ContextCompat.getColor(context, com.galvator.mbsf.R.color.white);
        checkedTextColor = defaultCheckedColor;
        checkedLineColor = defaultCheckedColor;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        badgeTextSize = ScreenUtils.dpToPx(5f);
        badgeSpacing = ScreenUtils.dpToPx(4f);
        badgePadding = ScreenUtils.dpToPx(0.2f);
        lineRadius = ScreenUtils.dpToPx(4f);
        lineGap = ScreenUtils.dpToPx(2f);
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setTextSize(badgeTextSize);
        // Attributes that are absent keep the defaults set above. lineWidth and lineHeight fall
        // back to 0 instead, so without them no bar is drawn.
        if (attrs != null) {
            //读取xml文件中的属性值
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.galvator.mbsf.R.styleable.UnderLineRadioBtn);
            try {
                lineWidth = typedArray.getDimension(4, 0);
                lineHeight = typedArray.getDimension(2, 0);
                lineRadius = typedArray.getDimension(3, lineRadius);
                uncheckedTextColor = typedArray.getColor(6, uncheckedTextColor);
                checkedTextColor = typedArray.getColor(5, checkedTextColor);
                uncheckedLineColor = typedArray.getColor(1, uncheckedLineColor);
                checkedLineColor = typedArray.getColor(0, checkedLineColor);
            } finally {
                typedArray.recycle();
            }
        }

        // Sets the initial text color and bold from whatever checked state the attributes gave.
        applyCheckedStyle(isChecked());

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // The bar sits below the text, so the height grows by the gap plus the bar height, rounded
        // up: 40 + 2 + 3.5 = 45.5 becomes 46.
        measuredHeight = lineHeight > 0 ? (int) Math.ceil(getMeasuredHeight() + lineGap + lineHeight) : getMeasuredHeight();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        Layout layout = getLayout();
        // Before the text is laid out there is no line to place the badge or bar against, so only
        // the plain button is drawn.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        float lineStart = layout.getLineLeft(0);
        float lineEnd = layout.getLineRight(0);
        float lineWidth = lineEnd - lineStart;
        // The badge width includes its padding and spacing, and is 0 when badgeText is empty.
        float badgeWidth = TextUtils.isEmpty(badgeText) ? 0 : badgePaint.measureText(badgeText) + badgePadding + badgeSpacing;
        float requiredRight = lineEnd + badgeWidth;
        textOffset = 0;
        // shift the text left so the badge still fits inside the measured width
        if (requiredRight > measuredWidth) {
            // With measuredWidth 100, text ending at 90 and a badge 20 px wide, requiredRight is
            // 110, so the text is drawn 10 px further left.
            textOffset = requiredRight - measuredWidth;
        }
        // The translation is undone before the badge and bar are drawn, because they subtract
        // textOffset themselves.
        canvas.save();
        canvas.translate(-textOffset, 0);
        super.onDraw(canvas);
        canvas.restore();
        if (!TextUtils.isEmpty(badgeText)) {
            int badgeColor = isChecked() ? checkedTextColor : uncheckedTextColor;
            badgePaint.setColor(badgeColor);
            // This is the absolute baseline of the first line; adding the negative ascent to it
            // gives the top of the text.
            int baseline = getPaddingTop() + layout.getLineBaseline(0);
            Paint.FontMetrics bottom = getPaint().getFontMetrics();
            float y = bottom.descent;
            float top = bottom.ascent;
            float v = baseline + top;
            // StringBuilders.lerp receives the descent, the ascent, 0.15 and the text top, and the
            // result is used as the badge's top. Subtracting the badge ascent turns that top into
            // the badge baseline.
            float baselineOffset = StringBuilders.lerp(y, top, 0.15f, v);
            Paint.FontMetrics metrics = badgePaint.getFontMetrics();
            float baseline2 = baselineOffset - metrics.ascent;
            float badgeStart = getPaddingLeft() + lineEnd - textOffset + badgePadding;
            canvas.drawText(badgeText, badgeStart, baseline2, badgePaint);
        }
        if (lineHeight <= 0) {
            return;
        }

        // a width below 1 is taken as a fraction of the text width
        float drawLineWidth = this.lineWidth <= 0 ? lineWidth : this.lineWidth < 1 ? lineWidth * this.lineWidth : this.lineWidth;
        float startX = getPaddingLeft() + lineStart - textOffset;
        // endX is the horizontal center of the text, so the bar is centered under it at any width.
        float endX = lineWidth / 2f + startX;

        // The bar starts lineGap below the first line's bottom, inside the extra height added in
        // onMeasure.
        float startY = layout.getLineBottom(0) + getPaddingTop() + lineGap;
        float endY = startY + lineHeight;

        linePaint.setColor(isChecked() ? checkedLineColor : uncheckedLineColor);
        lineRect.set(endX - drawLineWidth / 2f, startY, endX + drawLineWidth / 2f, endY);
        if (lineRadius > 0) {
            canvas.drawRoundRect(lineRect, lineRadius, lineRadius, linePaint);
        } else {
            canvas.drawRect(lineRect, linePaint);
        }
    }

    @Override
    public void toggle() {
        // Without this branch, tapping a checked radio button would leave it checked. The parent
        // RadioGroup is cleared too, so its checked id becomes -1.
        if (checkCanCancel && isChecked()) {
            setChecked(false);
            if (getParent() instanceof RadioGroup) {
                ((RadioGroup) getParent()).clearCheck();
            }
        } else {
            super.toggle();
        }
    }

    public final void applyCheckedStyle(boolean checked) {
        // Text color and bold change only when neither text color equals Color.WHITE. A redraw is
        // requested in every case, so the bar and badge pick up the new state.
        if (checkedTextColor != Color.WHITE && uncheckedTextColor != Color.WHITE) {
            setTextColor(checked ? checkedTextColor : uncheckedTextColor);
            if (getPaint() != null) {
                //通过设置粗体实现效果
                getPaint().setFakeBoldText(checked);
            }
        }
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // The parent constructor calls this before the fields are set; the constructor applies the
        // style itself.
        if (linePaint != null) {
            applyCheckedStyle(checked);
        }
    }

    public void setCheckCanCancel(boolean checkCanCancel) {
        this.checkCanCancel = checkCanCancel;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        // The bar height is part of the measured height, so this needs a new layout and not just a
        // redraw.
        requestLayout();
    }

    public void setLineRadius(float lineRadius) {
        this.lineRadius = lineRadius;
        invalidate();
    }

    public void setBadgeText(@Nullable String badgeText) {
        // Null is stored as empty, which onDraw treats as having no badge.
        this.badgeText = badgeText == null ? "" : badgeText;
        invalidate();
    }

    public void setBadgeTextSize(float textSizePx) {
        this.badgeTextSize = textSizePx;
        // The size is set on the paint as well, because onDraw measures and draws the badge with
        // badgePaint.
        badgePaint.setTextSize(textSizePx);
        invalidate();
    }
}
