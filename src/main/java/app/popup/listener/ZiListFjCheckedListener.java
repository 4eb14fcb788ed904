package app.popup.listener;

import android.content.Context;
import android.widget.RadioGroup;

import app.util.PreferenceStore;

import com.galvator.mbsf.popupview.ZiLibZiListPopView;

public final class ZiListFjCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ZiLibZiListPopView popView;

    public ZiListFjCheckedListener(ZiLibZiListPopView popView) {
        this.popView = popView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Context context;
        String value;
        // Two ids map to the empty string and "s". Any other id, including the -1 a RadioGroup
        // reports when it is cleared, maps to "t".
        if (i == 2131297072) {
            context = popView.context;
            value = "";
        } else if (i == 2131297073) {
            context = popView.context;
            value = "s";
        } else {
            context = popView.context;
            value = "t";
        }
        // The value is saved before the refresh runs, so the refresh can read the new setting.
        PreferenceStore.put(context, "key_zilib_zilist_fj", value);
        Runnable refreshRunnable = popView.refreshCallback;
        if (refreshRunnable != null) {
            refreshRunnable.run();
        }
        popView.dismiss();
    }
}
