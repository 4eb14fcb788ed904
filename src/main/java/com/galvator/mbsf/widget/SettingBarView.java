/*
 * Builds one settings row entirely in code as a horizontal LinearLayout. The views are added in
 * this order: icon, title, grey right-hand text, red dot. Because the title takes all the spare
 * width, the right text and the dot sit at the right end. The icon and dot start hidden; the
 * setters only change text, image or visibility.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ScreenUtils;

/**
 * 设置行：左侧图标、标题、右侧文字和小红点。
 * 红点状态 true 表示已查看（隐藏红点），false 表示有提醒（显示红点）。
 */
public class SettingBarView extends LinearLayout {
    public ImageView leftIcon;
    public TextView title;
    public TextView titleRight;
    public View redDot;

    /** 主按钮回调，由 app.widget.SettingBarPrimaryClickListener 调用。 */
    public ClickListener primaryClickListener;
    /** 副按钮回调，由 app.widget.SettingBarSecondaryClickListener 调用。 */
    public ClickListener secondaryClickListener;

    /**
     * Callback with no arguments, used for both click listeners.
     */
    public interface ClickListener {
        void onClick();
    }

    public SettingBarView(Context context) {
        this(context, null);
    }

    public SettingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp side padding and 12 dp top and bottom padding, each converted through
        // ScreenUtils.dpToPx.
        int padding = ScreenUtils.dpToPx(16);
        setPadding(padding, ScreenUtils.dpToPx(12), padding, ScreenUtils.dpToPx(12));

        leftIcon = new ImageView(context);
        int iconSize = ScreenUtils.dpToPx(22);
        // A 22 dp square icon with a 12 dp gap before the title.
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = ScreenUtils.dpToPx(12);
        leftIcon.setVisibility(GONE);
        addView(leftIcon, iconParams);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the title all the width the other views leave, pushing them
        // to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        titleRight = new TextView(context);
        titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleRight.setTextColor(Color.GRAY);
        addView(titleRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        redDot = new View(context);
        // A red oval drawn in a 6 dp square view renders as a circle.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redDot.setBackground(dot);
        int dotSize = ScreenUtils.dpToPx(6);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.leftMargin = ScreenUtils.dpToPx(6);
        // Stays hidden until setRedDotState(false) is called.
        redDot.setVisibility(GONE);
        addView(redDot, dotParams);
    }

    /** 0 or less hides the icon. */
    public void setLeftIcon(int resId) {
        // Any id of 0 or less, such as 0 for "no icon", hides the icon instead of loading an
        // image.
        if (resId > 0) {
            leftIcon.setImageResource(resId);
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleRight(String text) {
        titleRight.setText(text);
    }

    /** true：已查看，隐藏红点；false：显示红点。 */
    public void setRedDotState(boolean state) {
        // The state is inverted: true hides the dot, false shows it.
        redDot.setVisibility(state ? GONE : VISIBLE);
    }
}
