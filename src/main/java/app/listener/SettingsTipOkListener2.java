/*
 * One shared, stateless TipListener2 whose ok callback takes no action when the tip is confirmed.
 */
package app.listener;

import com.galvator.mbsf.popupview.TipPopView;

public final class SettingsTipOkListener2 implements TipPopView.TipListener2 {

    public static final SettingsTipOkListener2 instance = new SettingsTipOkListener2();

    @Override
    public final void ok() {
    }
}
