/*
 * Radio-group handler for the traditional/simplified switch of a ZitieDisplayController. It stores
 * the choice under zitie_setting_fanjian, tells the zitie host to switch with false as the second
 * argument, refreshes the settings panel and closes it.
 */
package app.popup.listener;

import android.content.Context;
import android.widget.RadioGroup;

import app.util.PreferenceStore;
import com.galvator.mbsf.R;

public final class TradSimpRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ZitieDisplayController host;
    public final Context context;

    public TradSimpRadioListener(ZitieDisplayController host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ZitieDisplayController host = this.host;
        Context context = this.context;
        // cb_1 maps to stored 0 and true; any other checked id, including -1 from clearing the
        // group, maps to 1 and false.
        if (R.id.cb_1 == checkedId) {
            PreferenceStore.put(context, "zitie_setting_fanjian", 0);
            // With no zitie host, only the preference, the refresh and the dismiss take effect.
            if (host.getZitieHost() != null) {
                host.getZitieHost().switchTradAndSimp(true, false);
            }
        } else {
            PreferenceStore.put(context, "zitie_setting_fanjian", 1);
            if (host.getZitieHost() != null) {
                host.getZitieHost().switchTradAndSimp(false, false);
            }
        }
        // The static refresh is given the host's settingPanel after the preference is written and
        // before the panel closes.
        ZitieDisplayController.refreshPanel(host.settingPanel);
        host.dismiss();
    }
}
