package app.listener;

import android.app.Dialog;
import android.view.View;

import com.galvator.mbsf.activity.FontImportActivity;

/**
 * Click handler bound to one dialog. Any click dismisses that dialog.
 */
public final class FontImportDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        int unused = FontImportActivity.NO_OFFSET;
        dialog.dismiss();
    }

    public FontImportDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
