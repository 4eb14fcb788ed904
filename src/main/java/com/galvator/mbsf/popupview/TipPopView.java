/*
 * Builds a centred confirm popup with either two buttons or one full-width button, and passes each
 * tap to a listener after closing. Every constructor sets activity and then runs initView, which
 * inflates and binds the layout, fills in title and message, and creates the popup. After that the
 * listeners are stored, and showTwoButtons or showSingleButton decides which views are visible.
 * showPopupWindow dims the activity and the dismiss listener restores it. Each handler writes the
 * tapped button into the static tipState, which every tip shares, before it closes the popup.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvator.mbsf.R;

import butterknife.ButterKnife;

/**
 * 居中的确认弹窗：标题、内容，取消 + 确定两个按钮；只有一个按钮时改用整行的 tv_pop_ok2。
 * 弹出时背景变暗，点击任一按钮先关闭弹窗再回调。
 */
public class TipPopView {
    /**
     * The button last tapped in any tip: 0 cancel, 1 ok, 2 the single button.
     */
    public static int tipState;

    public TextView tv_1_popview;
    public TextView tv_2_popview;
    public TextView tv_pop_cancal;
    public View v_line_1;
    public TextView tv_pop_ok;
    public View v_line_2;
    public TextView tv_pop_ok2;

    public Activity activity;
    public PopupWindow popupWindow;
    public TipListener cancelListener;
    public TipListener okListener;
    // 单按钮时 tv_pop_ok2 的回调
    public TipListener singleListener;

    /**
     * Every handler calls a TipListener; TipListener2 has the same shape and is wrapped into one
     * in the eight-argument constructor, and OkListener declares nothing beyond TipListener.
     */
    public interface TipListener {
        void ok();
    }

    public interface TipListener2 {
        void ok();
    }

    public interface OkListener extends TipListener {
    }

    /**
     * Two buttons with the layout's texts; no cancel listener is set, so cancel only closes the
     * popup.
     */
    public TipPopView(Activity activity, String title, String msg, TipListener ok) {
        this(activity, title, msg, null, null, ok);
    }

    /**
     * okText replaces the ok label when it is not null; cancel still only closes the popup.
     */
    public TipPopView(Activity activity, String title, String msg, String okText, TipListener ok) {
        this(activity, title, msg, null, okText, ok);
    }

    /**
     * cancelText or okText null leaves that button out; with only one of them the tip shows the
     * single full-width button, which runs that button's listener. The fourth argument is unused.
     */
    public TipPopView(Activity activity, String title, String msg, String unused, String cancelText, String okText,
                      TipListener onCancel, TipListener2 onOk) {
        // activity must be assigned before initView, which inflates the layout and measures the
        // screen through it.
        this.activity = activity;
        initView(title, msg);
        cancelListener = onCancel;
        // A method reference on a null receiver throws at once, so the null check keeps a null
        // onOk as a null listener instead of failing here.
        okListener = onOk == null ? null : onOk::ok;
        if (cancelText == null || okText == null) {
            // Example: cancelText "知道了" with okText null shows one button reading 知道了 that runs
            // onCancel; with both texts null, the cancel listener is used and the layout's label
            // stays.
            singleListener = okText == null ? cancelListener : okListener;
            showSingleButton(okText == null ? cancelText : okText);
        } else {
            tv_pop_cancal.setText(cancelText);
            tv_pop_ok.setText(okText);
            showTwoButtons();
        }
    }

    /**
     * The unused parameter keeps this signature apart from the public five-argument constructor;
     * without it the two would clash.
     */
    private TipPopView(Activity activity, String title, String msg, String unused, String okText, TipListener ok) {
        this.activity = activity;
        initView(title, msg);
        okListener = ok;
        // 默认按钮文字来自布局：取消 / 确定
        if (okText != null) {
            tv_pop_ok.setText(okText);
        }
        showTwoButtons();
    }

    private void initView(String title, String msg) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_tip, null);
        ButterKnife.bind(this, contentView);
        if (TextUtils.isEmpty(title)) {
            tv_1_popview.setVisibility(View.GONE);
        } else {
            tv_1_popview.setText(title);
        }
        tv_2_popview.setText(msg);
        // 宽度为屏幕的 80%
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    private void showTwoButtons() {
        tv_pop_cancal.setVisibility(View.VISIBLE);
        v_line_1.setVisibility(View.VISIBLE);
        tv_pop_ok.setVisibility(View.VISIBLE);
        // v_line_2 and tv_pop_ok2 belong to the single-button form, so both are hidden here
        // whatever they showed before.
        v_line_2.setVisibility(View.GONE);
        tv_pop_ok2.setVisibility(View.GONE);
    }

    private void showSingleButton(String text) {
        tv_pop_cancal.setVisibility(View.GONE);
        v_line_1.setVisibility(View.GONE);
        tv_pop_ok.setVisibility(View.GONE);
        v_line_2.setVisibility(View.GONE);
        tv_pop_ok2.setVisibility(View.VISIBLE);
        // A null text leaves tv_pop_ok2 with the label from the layout.
        if (text != null) {
            tv_pop_ok2.setText(text);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Shows the tip in the middle of the anchor's window and dims the activity behind it.
     */
    public void showPopupWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void tv_pop_cancal(View v) {
        // tipState is written before dismiss and the callback, so a listener that reads
        // TipPopView.tipState already sees 0.
        tipState = 0;
        dismiss();
        if (cancelListener != null) {
            cancelListener.ok();
        }
    }

    public void tv_pop_ok(View v) {
        tipState = 1;
        dismiss();
        if (okListener != null) {
            okListener.ok();
        }
    }

    public void tv_pop_ok2(View v) {
        tipState = 2;
        dismiss();
        // singleListener is null when the side that was kept had no listener, and then the tap
        // only closes the popup.
        if (singleListener != null) {
            singleListener.ok();
        }
    }
}
