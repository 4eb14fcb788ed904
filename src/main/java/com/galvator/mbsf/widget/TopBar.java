/*
 * Title bar whose slot views come from layout_topbar. The left and right slots each have an icon
 * view and a text view; each setter shows one view, hides the other and sets the listener.
 * setLeftIcon, setRightIcon and setRightText only forward to those setters. The close icon is
 * separate and no setter hides it.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvator.mbsf.R;

import butterknife.ButterKnife;

/**
 * 标题栏：左侧返回图标或文字（及关闭图标）、居中标题（下方小标题）、右侧图标或文字。
 * Inflates layout_topbar and binds it through TopBar_ViewBinding; the setters show the slot they
 * fill and hide the one it replaces.
 */
public class TopBar extends RelativeLayout {

    public ImageView btn_close;
    public ImageView left_button;
    public TextView leftTxt;
    public TextView title;
    public TextView smallTitle;
    public ImageView rightButton;
    public TextView rightTxt;
    public RelativeLayout topbarlayout;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated views children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_topbar, this, true);
        // Binding needs the inflated views, so it must follow the inflate.
        ButterKnife.bind(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        // Returns "" when no title has been set.
        return title.getText().toString();
    }

    public void setTitleListener(View.OnClickListener listener) {
        title.setOnClickListener(listener);
    }

    /** 左侧图标按钮（返回），替换左侧文字。 */
    public void setLeftButton(int iconRes, View.OnClickListener listener) {
        // The text view is hidden but keeps any listener it already had.
        leftTxt.setVisibility(GONE);
        left_button.setImageResource(iconRes);
        left_button.setVisibility(VISIBLE);
        left_button.setOnClickListener(listener);
    }

    /** 左侧文字按钮（如“取消”“删除”），替换左侧图标。 */
    public void setLeftButton(String text, View.OnClickListener listener) {
        left_button.setVisibility(GONE);
        leftTxt.setText(text);
        leftTxt.setVisibility(VISIBLE);
        leftTxt.setOnClickListener(listener);
    }

    public void setLeftIcon(int iconRes, View.OnClickListener listener) {
        setLeftButton(iconRes, listener);
    }

    public void setLeftTxtColor(int color) {
        leftTxt.setTextColor(color);
    }

    /**
     * Hides only the icon; leftTxt stays as it is.
     */
    public void hideLeftButton() {
        left_button.setVisibility(GONE);
    }

    /** 关闭图标，位于左侧按钮之后。 */
    public void setIconButton(int iconRes, View.OnClickListener listener) {
        // Shown alongside whatever the left slot holds.
        btn_close.setImageResource(iconRes);
        btn_close.setVisibility(VISIBLE);
        btn_close.setOnClickListener(listener);
    }

    /** 右侧图标按钮，替换右侧文字。 */
    public void setRightButton(int iconRes, View.OnClickListener listener) {
        rightTxt.setVisibility(GONE);
        rightButton.setImageResource(iconRes);
        rightButton.setVisibility(VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    /** 右侧文字按钮，替换右侧图标；文字可为空（只显示 compound drawable）。 */
    public void setRightButton(String text, View.OnClickListener listener) {
        // The icon is hidden but keeps any listener it already had.
        rightButton.setVisibility(GONE);
        rightTxt.setText(text);
        rightTxt.setVisibility(VISIBLE);
        rightTxt.setOnClickListener(listener);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        setRightButton(iconRes, listener);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        setRightButton(text, listener);
    }

    /**
     * Gives callers the text view itself, for example to set compound drawables.
     */
    public TextView getRightTxtView() {
        return rightTxt;
    }
}
