package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvator.mbsf.R;

import app.util.ScreenUtils;
import butterknife.ButterKnife;

/**
 * 标题栏：左侧返回图标或文字（及关闭图标）、居中标题（下方小标题）、右侧图标或文字。
 * The views are built here with the ids TopBar_ViewBinding binds; every slot but the title stays
 * hidden until a setter fills it.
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
        buildViews(context);
        ButterKnife.bind(this);
    }

    private void buildViews(Context context) {
        int padding = ScreenUtils.dpToPx(12);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(R.id.topbarlayout);
        layout.setMinimumHeight(ScreenUtils.dpToPx(48));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 左侧：图标 / 文字，之后是关闭图标
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        layout.addView(left, leftParams);
        left_button = icon(context, R.id.left_button, padding);
        left.addView(left_button);
        leftTxt = text(context, R.id.leftTxt, 15, padding);
        left.addView(leftTxt);
        btn_close = icon(context, R.id.btn_close, padding);
        left.addView(btn_close);

        // 右侧：图标 / 文字
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        layout.addView(right, rightParams);
        rightTxt = text(context, R.id.rightTxt, 15, padding);
        right.addView(rightTxt);
        rightButton = icon(context, R.id.right_button, padding);
        right.addView(rightButton);

        // 标题居中，小标题在其下方
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        layout.addView(center, centerParams);
        title = text(context, R.id.title, 18, 0);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setVisibility(VISIBLE);
        center.addView(title);
        smallTitle = text(context, R.id.smallTitle, 12, 0);
        center.addView(smallTitle);
    }

    private static ImageView icon(Context context, int id, int padding) {
        ImageView view = new ImageView(context);
        view.setId(id);
        view.setPadding(padding, padding, padding, padding);
        view.setVisibility(GONE);
        return view;
    }

    private static TextView text(Context context, int id, int sp, int padding) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(padding, 0, padding, 0);
        view.setVisibility(GONE);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitleListener(View.OnClickListener listener) {
        title.setOnClickListener(listener);
    }

    /** 左侧图标按钮（返回），替换左侧文字。 */
    public void setLeftButton(int iconRes, View.OnClickListener listener) {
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

    public void hideLeftButton() {
        left_button.setVisibility(GONE);
    }

    /** 关闭图标，位于左侧按钮之后。 */
    public void setIconButton(int iconRes, View.OnClickListener listener) {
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

    public TextView getRightTxtView() {
        return rightTxt;
    }
}
