/*
 * Another shared, stateless TipListener whose ok callback does nothing when the tip is confirmed.
 */
package app.listener;

import com.galvator.mbsf.popupview.TipPopView;

public final class SettingsTipOkListener3 implements TipPopView.TipListener {

    public static final SettingsTipOkListener3 instance = new SettingsTipOkListener3();

    @Override
    public final void ok() {
    }
}
