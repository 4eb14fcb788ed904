package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziAutoPopView;

/**
 * Closes the auto pop view and does nothing else.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final JiziAutoPopView popView;

    public DismissClickListener(JiziAutoPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onClick(View view) {
        popView.dismiss();
    }
}
