package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvator.mbsf.R;

import java.util.List;

import app.util.ScreenUtils;

/**
 * 流式标签布局（作者首字母 / 朝代）：标签按行排列，放不下时换行；单选，选中的标签变色并回调。
 */
public class TagLayout extends ViewGroup {
    public int horizontalSpacing;
    public int verticalSpacing;
    public int selectedPosition = -1;
    public OnTagSelectListener onTagSelectListener;

    public interface OnTagSelectListener {
        void onTagSelect(int position, String tag);
    }

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = ScreenUtils.dpToPx(8);
        verticalSpacing = ScreenUtils.dpToPx(8);
    }

    /**
     * Replaces the tags with one TextView each; the selection is cleared.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        selectedPosition = -1;
        int padding = ScreenUtils.dpToPx(10);
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(tags.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            final int position = i;
            tv.setOnClickListener(v -> setSelected(position));
            addView(tv);
        }
        updateTagColors();
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    /**
     * Selects one tag (single selection) and reports it.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        updateTagColors();
        if (onTagSelectListener != null && position >= 0 && position < getChildCount()) {
            onTagSelectListener.onTagSelect(position, ((TextView) getChildAt(position)).getText().toString());
        }
    }

    private void updateTagColors() {
        int checked = ContextCompat.getColor(getContext(), R.color.color_check);
        int normal = ContextCompat.getColor(getContext(), R.color.colorTextGray20);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedPosition ? checked : normal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // 放不下就换行
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
