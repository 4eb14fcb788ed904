/*
 * Closes the popup, then sends the current text of et_key to the presenter's text_t2s call.
 */
package app.listener;

import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.galvator.mbsf.activity.JiziNewActivity;

public final class JiziTranslateClickListener implements View.OnClickListener {
    public final JiziNewActivity activity;
    public final QMUINormalPopup dialog;

    public JiziTranslateClickListener(JiziNewActivity activity, QMUINormalPopup bottomDialog) {
        this.activity = activity;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        JiziNewActivity activity = this.activity;
        this.dialog.dismiss();
        // The text is read at click time and sent as it is, even when empty.
        String s = activity.et_key.getText().toString();
        activity.presenter.text_t2s(s);
    }
}
