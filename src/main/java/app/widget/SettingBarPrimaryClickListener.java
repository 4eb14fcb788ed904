/*
 * Forwards a click on a SettingBarView's primary button to the view's primaryClickListener, read
 * at click time.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.SettingBarView;

/** SettingBarView 主按钮监听器。 */
public final class SettingBarPrimaryClickListener implements View.OnClickListener {

    public final SettingBarView settingBarView;

    public SettingBarPrimaryClickListener(final SettingBarView view) {
        this.settingBarView = view;
    }

    @Override
    public final void onClick(final View v) {
        // The view argument is not passed along. The listener's onClick takes no arguments.
        this.settingBarView.primaryClickListener.onClick();
    }
}
