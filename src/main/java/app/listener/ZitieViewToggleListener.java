/*
 * Switches ZitieActivity between its scrollView and its recycler_view. When checked the scroll
 * view is shown; when unchecked the list is shown; the other view is set to GONE in each case.
 */
package app.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.galvator.mbsf.activity.ZitieActivity;

public final class ZitieViewToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ZitieActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ZitieActivity zitieActivity = this.activity;
        if (isChecked) {
            zitieActivity.scrollView.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            zitieActivity.recycler_view.setVisibility(View.GONE);
            return;
        }
        zitieActivity.scrollView.setVisibility(View.GONE);
        zitieActivity.recycler_view.setVisibility(View.VISIBLE);
    }

    public ZitieViewToggleListener(ZitieActivity zitieActivity) {
        this.activity = zitieActivity;
    }
}
