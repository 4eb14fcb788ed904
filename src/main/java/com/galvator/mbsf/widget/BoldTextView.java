/*
 * Text view that thickens its text either by stroking the glyph outlines or with the paint's
 * fake-bold flag, and can use a font file from the app's assets. The constructor reads four
 * attributes by position, loads the custom font, then picks one way to thicken. A positive stroke
 * width turns fake bold off, and onDraw then draws with a stroke and restores the paint after each
 * draw. Loaded fonts are kept in a static map keyed by name and shared by every instance.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvator.mbsf.R;

import java.util.HashMap;

/**
 * 通过stroke实现加粗效果的TextView
 */
public class BoldTextView extends AppCompatTextView {

    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public String customFontName;           // 自定义字体名称
    public boolean customFontEnabled;       // 是否启用自定义字体
    public boolean fakeBoldEnabled = true;
    public float strokeWidth = 0f;


    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取XML中的自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Widget_AppTextView);

        try {
            // Positions 0 to 3 index the attributes of the Widget_AppTextView styleable. Fake bold
            // defaults to on and the custom font to off; the stroke width comes back in pixels.
            fakeBoldEnabled = typedArray.getBoolean(0, true);

            // 自定义字体属性
            customFontEnabled = typedArray.getBoolean(1, false);
            customFontName = typedArray.getString(2);
            strokeWidth = typedArray.getDimension(3, 0f);

        } finally {
            typedArray.recycle();
        }

        // 应用自定义字体
        applyCustomFont();

        // 设置加粗效果
        if (strokeWidth > 0) {
            // Stroke thickening and fake bold are never used together, so a positive stroke width
            // wins.
            getPaint().setFakeBoldText(false);
        } else {
            getPaint().setFakeBoldText(fakeBoldEnabled);
        }
    }

    public final void applyCustomFont() {
        if (customFontEnabled && !TextUtils.isEmpty(customFontName)) {
            Typeface customFont = typefaceCache.get(customFontName);

            if (customFont == null) {
                try {
                    // 尝试从assets加载,加上fonts路径
                    String fontPath = "fonts/" + customFontName;
                    // A missing asset throws and the default typeface is used instead. That
                    // fallback is not cached, so the load is tried again on the next call.
                    customFont = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                    typefaceCache.put(customFontName, customFont);
                } catch (Exception e) {
                    // 如果加载失败，使用默认字体
                    customFont = Typeface.DEFAULT;
                }
            }
            // super.setTypeface skips the override below, which would otherwise call back into
            // this method.
            super.setTypeface(customFont);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 保存原始画笔状态
        TextPaint paint = getPaint();
        Paint.Style originalStyle = paint.getStyle();
        float originalStroke = paint.getStrokeWidth();

        // A zero stroke leaves the paint as it is. The saved style and width are put back after
        // drawing, so other uses of the paint see the normal settings.
        if (strokeWidth > 0) {
            // 使用描边方式实现加粗
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(strokeWidth);
        }

        super.onDraw(canvas);

        // 恢复原始画笔状态
        paint.setStyle(originalStyle);
        paint.setStrokeWidth(originalStroke);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // A positive width turns fake bold off; setting 0 later does not turn it back on.
        if (strokeWidth > 0) {
            getPaint().setFakeBoldText(false);
        }
        invalidate();
    }

    public void setCustomFont(String fontName) {
        this.customFontName = fontName;
        // Takes effect only when custom fonts were enabled in XML.
        applyCustomFont();
        invalidate();
    }

    @Override
    public void setTypeface(Typeface tf) {
        // While custom fonts are on, any typeface passed in is ignored and the custom one is
        // applied again.
        if (customFontEnabled) {
            applyCustomFont();
        } else {
            super.setTypeface(tf);
        }
    }
}
