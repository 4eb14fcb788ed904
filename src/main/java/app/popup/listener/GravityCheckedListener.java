package app.popup.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.galvator.mbsf.popupview.EditPopView;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.TouchImageView;

public final class GravityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final TouchImageView touchImageView;
    public final EditPopView.Callback callback;

    public GravityCheckedListener(Context context, TouchImageView touchImageView, EditPopView.Callback callback) {
        this.context = context;
        this.touchImageView = touchImageView;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MySPUtils.putGravityState(context, isChecked);
        touchImageView.setGravity(isChecked);
        // Only the code is passed, not the boolean. Receivers find the new state in the view or
        // the saved preference.
        callback.callback(3);
    }
}
