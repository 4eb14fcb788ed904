package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziEditZiTiePopView;

/**
 * Counterpart of ZiTieHideClickListener. Every click shows, whatever the current state.
 */
public final class ZiTieShowClickListener implements View.OnClickListener {
    public final JiziEditZiTiePopView popView;

    public ZiTieShowClickListener(JiziEditZiTiePopView popView) {
        this.popView = popView;
    }

    @Override
    public final void onClick(View view) {
        popView.showZiTie(true);
    }
}
