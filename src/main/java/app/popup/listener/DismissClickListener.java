/*
 * Click handler that only closes the JiziAutoPopView2 it was constructed with.
 */
package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziAutoPopView2;

public final class DismissClickListener implements View.OnClickListener {

    public final JiziAutoPopView2 popView;

    public DismissClickListener(JiziAutoPopView2 popView) {
        this.popView = popView;
    }

    @Override
    public void onClick(View view) {
        popView.dismiss();
    }
}
