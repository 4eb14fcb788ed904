/*
 * One shared, stateless TipListener whose ok callback does nothing when the tip is confirmed.
 */
package app.listener;

import com.galvator.mbsf.popupview.TipPopView;

public final class SettingsTipOkListener implements TipPopView.TipListener {

    public static final SettingsTipOkListener instance = new SettingsTipOkListener();

    @Override
    public final void ok() {
    }
}
