/*
 * No-op confirmation listener for the tip popup; it holds no state, so the shared INSTANCE can be
 * reused wherever no reaction is needed.
 */
package app.listener2;

import com.galvator.mbsf.popupview.TipPopView;

public final class EmptyTipListener implements TipPopView.TipListener {
    public static final EmptyTipListener INSTANCE = new EmptyTipListener();

    public EmptyTipListener() {
    }

    @Override // com.galvator.mbsf.popupview.TipPopView.TipListener
    public final void ok() {
        // Nothing to do on confirmation.
    }
}
