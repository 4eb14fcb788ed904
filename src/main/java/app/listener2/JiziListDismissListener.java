package app.listener2;

import android.widget.PopupWindow;

import com.galvator.mbsf.fragment.JiziListFragment;

public final class JiziListDismissListener implements PopupWindow.OnDismissListener {
    public final JiziListFragment fragment;

    public JiziListDismissListener(JiziListFragment jiziListFragment) {
        this.fragment = jiziListFragment;
    }

    @Override
    public final void onDismiss() {
        // Hides the shadow layer (8 is View.GONE) once the popup closes.
        fragment.shadow_layer.setVisibility(8);
    }
}
