package app.popup.listener;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final BasePopup.Owner owner;

    /**
     * Every click dismisses owner.this$0, whichever view was clicked.
     */
    public PopupDismissClickListener(BasePopup.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.this$0.dismiss();
    }
}
