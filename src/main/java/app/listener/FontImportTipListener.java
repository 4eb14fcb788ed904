/*
 * A single stateless TipPopView listener whose ok callback has no effect, shared as one INSTANCE.
 */
package app.listener;

import com.galvator.mbsf.popupview.TipPopView;

public final class FontImportTipListener implements TipPopView.TipListener {
    public static final FontImportTipListener INSTANCE = new FontImportTipListener();

    @Override
    public final void ok() {
        // Nothing to do on confirm.
    }
}
