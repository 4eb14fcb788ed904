/*
 * Forwards a click on a SettingBarView's secondary button to the view's secondaryClickListener,
 * read at click time.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.SettingBarView;

/** SettingBarView 副按钮监听器。 */
public final class SettingBarSecondaryClickListener implements View.OnClickListener {

    public final SettingBarView settingBarView;

    public SettingBarSecondaryClickListener(final SettingBarView view) {
        this.settingBarView = view;
    }

    @Override
    public final void onClick(final View v) {
        // The view argument is not passed along. The listener's onClick takes no arguments.
        this.settingBarView.secondaryClickListener.onClick();
    }
}
