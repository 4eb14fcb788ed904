/*
 * Bubble dialog holding a single tappable text view. The constructor styles the bubble, inflates
 * the content and routes taps on the text to onClick, which closes the dialog and notifies the
 * caller's listener.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;

import com.galvator.mbsf.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

/**
 * 自定义气泡窗
 */

public class CustomBubbleDialog extends BubbleDialog implements View.OnClickListener {
    public OnClickCustomButtonListener listener;
    public BubbleHolder holder;

    public CustomBubbleDialog(Context context, OnClickCustomButtonListener listener) {
        super(context);
        setMargin(ScreenUtils.dpToPx(14));
        setTransParentBackground();
        setPosition(2);

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.happy_date_picker_layout, null);
        this.holder = new BubbleHolder(view);

        //设置气泡布局
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setLookLength(ScreenUtils.dpToPx(10));
        bubbleLayout.setBubbleRadius(ScreenUtils.dpToPx(2));
        bubbleLayout.setBubbleColor(ContextCompat.getColor(context, R.color.popup_tips_bg));

        setBubbleLayout(bubbleLayout);

        addContentView(view);

        // Taps are wired before the listener is stored, but no click can be delivered while the
        // constructor runs, so the order does not matter.
        holder.text.setOnClickListener(this);

        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener a tap does nothing at all, not even dismissing; otherwise the dialog is
        // dismissed before the callback runs, so the callback sees it already closed.
        if (listener != null) {
            dismiss();
            listener.onClick();
        }
    }

    /**
     * 持有者
     */
    public static class BubbleHolder {
        public TextView text;

        public BubbleHolder(View view) {
            // text is null if the inflated layout has no view with that id.
            text = view.findViewById(R.id.tv_bubble_text);
        }
    }

    /**
     * 接口
     */
    public interface OnClickCustomButtonListener {
        void onClick();
    }
}
