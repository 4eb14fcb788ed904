/*
 * Uses the picture-source popup's behaviour and two callbacks, with the phone-binding layout as
 * the only difference.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;

import com.galvator.mbsf.R;

/**
 * 底部弹窗，已绑定手机号的操作：解绑手机号 / 更换手机号 / 取消。点击选项先关闭弹窗再回调。
 * 与选图弹窗是同样的三项，只换了布局。
 */
public class PhoneBindSelectPopView extends PicSelectPopView {

    public PhoneBindSelectPopView(Activity activity, OptionOnClick optionOnClick) {
        super(activity, optionOnClick, R.layout.popup_phone_bind_select);
    }
}
