package app.popup.listener;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AnchorPopup popup;

    /**
     * Closes the given popup on every click, whichever view was clicked.
     */
    public DialogDismissClickListener(AnchorPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
