package app.popup.listener;

import com.galvator.mbsf.popupview.TipPopView;

public final class TipOkListener implements TipPopView.TipListener {
    /**
     * One shared instance, because the listener holds no state.
     */
    public static final TipOkListener INSTANCE = new TipOkListener();

    @Override
    public final void ok() {
    }
}
