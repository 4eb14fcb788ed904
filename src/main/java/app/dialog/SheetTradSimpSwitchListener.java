/*
 * Sends the bottom sheet switch state to whichever host is set: the settings controller when
 * present, otherwise the big view activity's traditional/simplified toggle.
 */
package app.dialog;

import android.widget.CompoundButton;

import app.popup.listener.ZitieDisplayController;

import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.dialog.MyBottomSheetDialogFragment;

public final class SheetTradSimpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MyBottomSheetDialogFragment fragment;

    public SheetTradSimpSwitchListener(MyBottomSheetDialogFragment myBottomSheetDialogFragment) {
        this.fragment = myBottomSheetDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MyBottomSheetDialogFragment fragment = this.fragment;
        ZitieDisplayController controller = fragment.settings;
        // The controller takes precedence; if both it and the activity are null, the change is
        // dropped.
        if (controller != null) {
            // The controller receives one of two resource ids chosen by the checked state, not the
            // boolean itself.
            controller.onChecked(isChecked ? 2131297090 : 2131297091);
        } else {
            BigZitieActivity activity = fragment.bigZitieActivity;
            if (activity != null) {
                activity.switchTradAndSimp(isChecked);
            }
        }
    }
}
