/*
 * Click handler for a popup option: it dismisses the popup first, then passes the current text of
 * et_key to the presenter's text_s2t request. The text is read at click time, so the latest edits
 * are included.
 */
package app.listener;

import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.galvator.mbsf.activity.JiziNewActivity;

public final class S2tConvertClickListener implements View.OnClickListener {
    public final JiziNewActivity activity;
    public final QMUINormalPopup dialog;

    public S2tConvertClickListener(JiziNewActivity jiziNewActivity, QMUINormalPopup bottomDialog) {
        this.activity = jiziNewActivity;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        String text = activity.et_key.getText().toString();
        activity.presenter.text_s2t(text);
    }
}
