package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.popupview.JiziFavPopView;

public final class PresenterUnsubscribeClickListener implements View.OnClickListener {
    public final JiziFavPopView popView;

    public PresenterUnsubscribeClickListener(JiziFavPopView popView) {
        this.popView = popView;
    }

    /**
     * Stops the presenter's pending subscriptions when clicked. The presenter may still be null,
     * so the call is guarded.
     */
    @Override
    public final void onClick(View view) {
        BasePresenterImp presenter = popView.presenter;
        if (presenter != null) {
            presenter.disSubscribe();
        }
    }
}
