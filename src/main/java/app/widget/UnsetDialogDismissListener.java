/*
 * Click listener that only dismisses the JiZiUnsetDialog. Unlike the choice listeners, it does not
 * notify the dialogClickListener.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.JiZiUnsetDialog;

public final class UnsetDialogDismissListener implements View.OnClickListener {
    public final JiZiUnsetDialog dialog;

    public UnsetDialogDismissListener(JiZiUnsetDialog jiZiUnsetDialog) {
        this.dialog = jiZiUnsetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
