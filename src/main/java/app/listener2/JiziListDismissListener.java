/*
 * Dismiss listener that ties a popup window's closing to the JiziListFragment's shadow layer view.
 */
package app.listener2;

import android.view.View;
import android.widget.PopupWindow;

import com.galvator.mbsf.fragment.JiziListFragment;

public final class JiziListDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Held strongly, so the fragment stays reachable as long as the popup keeps this listener.
     */
    public final JiziListFragment fragment;

    public JiziListDismissListener(JiziListFragment jiziListFragment) {
        this.fragment = jiziListFragment;
    }

    @Override
    public final void onDismiss() {
        // Hides the shadow layer once the popup closes.
        fragment.shadow_layer.setVisibility(View.GONE);
    }
}
