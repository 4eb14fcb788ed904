/*
 * Shows the phone field's delete icon only while the field has focus and holds text. Otherwise it
 * removes the icon from the layout.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginByCodeActivity;

public final class PhoneFocusListener2 implements View.OnFocusChangeListener {
    public final LoginByCodeActivity activity;

    public PhoneFocusListener2(LoginByCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginByCodeActivity activity = this.activity;
        // Losing focus hides the icon even when there is text, and an empty field hides it even
        // when focused. GONE also frees the icon's space.
        if (hasFocus && activity.et_phone.getText().toString() != null && activity.et_phone.getText().toString().length() > 0) {
            activity.iv_delete.setVisibility(View.VISIBLE);
        } else {
            activity.iv_delete.setVisibility(View.GONE);
        }
    }
}
