/*
 * Dismisses the AlertDialog given when the listener was built, each time the view is clicked.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener2(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
