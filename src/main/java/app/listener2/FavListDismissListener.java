package app.listener2;

import android.widget.PopupWindow;

import com.galvator.mbsf.fragment.FavListFragment;

public final class FavListDismissListener implements PopupWindow.OnDismissListener {
    public final FavListFragment fragment;

    public FavListDismissListener(FavListFragment favListFragment) {
        this.fragment = favListFragment;
    }

    @Override
    public final void onDismiss() {
        // Hides the shadow layer (8 is View.GONE) once the popup closes.
        fragment.shadow_layer.setVisibility(8);
    }
}
