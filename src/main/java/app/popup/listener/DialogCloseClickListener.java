package app.popup.listener;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final AnchorPopup popup;

    /**
     * Closes the given popup on every click. Its behavior matches DialogDismissClickListener.
     */
    public DialogCloseClickListener(AnchorPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
