/*
 * Shows a full-width popup at the bottom of the anchor's window and dims the whole activity to
 * half alpha while it is open. The dismiss listener set in the constructor restores full alpha.
 * The two option handlers close the popup first and then call the matching OptionOnClick method;
 * cancel only closes it. Subclasses supply their own layout through the protected constructor and
 * keep everything else.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
 * 底部弹窗，选择图片来源：拍照 / 从相册选择 / 取消。点击选项先关闭弹窗再回调。
 */
public class PicSelectPopView {
    public TextView tv_1_popview;
    public TextView tv_2_popview;
    public TextView tv_cannel;

    public Activity activity;
    public PopupWindow popupWindow;
    public OptionOnClick optionOnClick;

    public interface OptionOnClick {
        void onClick1();

        void onClick2();
    }

    public PicSelectPopView(Activity activity, OptionOnClick optionOnClick) {
        this(activity, optionOnClick, R.layout.popup_pic_select);
    }

    /**
     * The layout passed in must contain the views that the fields and handlers refer to, since
     * every subclass reuses them as they are.
     */
    protected PicSelectPopView(Activity activity, OptionOnClick optionOnClick, int layoutId) {
        this.activity = activity;
        this.optionOnClick = optionOnClick;
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        ButterKnife.bind(this, contentView);
        // The last argument makes the popup focusable; with a background set and outside touch on,
        // a tap outside the popup also dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Any dismiss runs this listener, whether from an option, cancel or a tap outside, so this
        // is the one place the dim is undone.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * Changes the alpha of the activity's whole window, not the popup: 0.5 while shown, 1 after
     * dismiss.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void showPopupWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void tv_1_popview(View v) {
        // PopupWindow.dismiss runs the dismiss listener, so the activity is back at full alpha
        // before onClick1 runs.
        popupWindow.dismiss();
        optionOnClick.onClick1();
    }

    public void tv_2_popview(View v) {
        popupWindow.dismiss();
        optionOnClick.onClick2();
    }

    public void tv_cannel(View v) {
        popupWindow.dismiss();
    }
}
