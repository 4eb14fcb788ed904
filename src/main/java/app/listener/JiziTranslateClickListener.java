package app.listener;

import android.view.View;

import app.popup.listener.BottomDialog;

import com.galvator.mbsf.activity.JiziNewActivity;

public final class JiziTranslateClickListener implements View.OnClickListener {
    public final JiziNewActivity activity;
    public final BottomDialog dialog;

    public JiziTranslateClickListener(JiziNewActivity activity, BottomDialog bottomDialog) {
        this.activity = activity;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        JiziNewActivity activity = this.activity;
        // The dialog closes first. Then the current et_key text, which may be empty, goes to
        // text_t2s.
        this.dialog.dismiss();
        String s = activity.et_key.getText().toString();
        activity.presenter.text_t2s(s);
    }
}
