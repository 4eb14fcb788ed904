/*
 * Shows a centred confirm popup at 80% of the screen width, with an optional title and a message,
 * and dims the activity while it is open. Cancel only closes it; ok closes it and then runs the
 * TipPopView.TipListener if one was given. Unlike TipPopView it records no button state and has no
 * single-button mode.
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
 * 第二种确认弹窗：标题、内容，取消 / 确定。确定时调用 TipPopView.TipListener。
 */
public class TipPop2View {
    public TextView tv_1_popview;
    public TextView tv_2_popview;

    public Activity activity;
    public PopupWindow popupWindow;
    public TipPopView.TipListener okListener;

    public TipPop2View(Activity activity, String title, String msg, TipPopView.TipListener ok) {
        this.activity = activity;
        this.okListener = ok;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_tip_pop2, null);
        ButterKnife.bind(this, contentView);
        // TextUtils.isEmpty is true for null and for "", so either one hides the title view and
        // the message moves to the top.
        if (TextUtils.isEmpty(title)) {
            tv_1_popview.setVisibility(View.GONE);
        } else {
            tv_1_popview.setText(title);
        }
        tv_2_popview.setText(msg);
        // Example: a screen 1080 px wide gives a popup 864 px wide, and its height wraps the
        // content.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void showPopupWindow(View anchor) {
        // Centred in the anchor's window; the anchor only supplies the window, and the offsets are
        // zero.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void tv_pop_cancal(View v) {
        popupWindow.dismiss();
    }

    public void tv_pop_ok(View v) {
        popupWindow.dismiss();
        // ok may be null, and then the ok button only closes the popup.
        if (okListener != null) {
            okListener.ok();
        }
    }
}
