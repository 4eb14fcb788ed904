/*
 * Dismisses the JiZiUnsetDialog and then, if a dialogClickListener is set, reports choice 0 to it.
 * The dialog is already dismissed when the callback runs.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.JiZiUnsetDialog;

public final class UnsetDialogClick0Listener implements View.OnClickListener {
    public final JiZiUnsetDialog dialog;

    public UnsetDialogClick0Listener(JiZiUnsetDialog jiZiUnsetDialog) {
        this.dialog = jiZiUnsetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        JiZiUnsetDialog.OnDialogClickListener listener = dialog.dialogClickListener;
        if (listener != null) {
            listener.onDialogClickClick(0);
        }
    }
}
