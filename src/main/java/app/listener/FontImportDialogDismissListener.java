/*
 * Click handler that dismisses the dialog it was built with, whichever view is clicked.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

public final class FontImportDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public FontImportDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
