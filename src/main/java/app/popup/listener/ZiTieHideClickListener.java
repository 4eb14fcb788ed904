package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziEditZiTiePopView;

/**
 * Counterpart of ZiTieShowClickListener. Every click hides, whatever the current state.
 */
public final class ZiTieHideClickListener implements View.OnClickListener {
    public final JiziEditZiTiePopView popView;

    public ZiTieHideClickListener(JiziEditZiTiePopView popView) {
        this.popView = popView;
    }

    @Override
    public final void onClick(View view) {
        popView.showZiTie(false);
    }
}
