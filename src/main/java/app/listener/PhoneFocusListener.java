/*
 * Toggles the clear icon of the phone field on the login screen as that field gains or loses
 * focus.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginByPwdActivity;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final LoginByPwdActivity activity;

    public PhoneFocusListener(LoginByPwdActivity loginByPwdActivity) {
        this.activity = loginByPwdActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The clear icon shows only while the phone field has focus and holds text.
        if (hasFocus && activity.et_phone.getText().toString() != null && activity.et_phone.getText().toString().length() > 0) {
            activity.iv_delete.setVisibility(View.VISIBLE);
        } else {
            // Losing focus hides the icon even when text remains, and an empty field hides it even
            // with focus.
            activity.iv_delete.setVisibility(View.GONE);
        }
    }
}
