package app.popup.listener;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final QMUINormalPopup popup;

    /**
     * Every click dismisses the popup, whichever view was clicked.
     */
    public PopupDismissClickListener(QMUINormalPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
