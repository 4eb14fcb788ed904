package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziFavPopView;

public final class RefreshClickListener implements View.OnClickListener {
    public final JiziFavPopView popView;

    /**
     * Any click refreshes the list, using the popup's own refresh layout as the source.
     */
    public RefreshClickListener(JiziFavPopView popView) {
        this.popView = popView;
    }

    @Override
    public final void onClick(View view) {
        popView.onRefresh(popView.mRefresh_layout);
    }
}
