/*
 * Confirmation listener for the person page's tip popup: pressing OK calls KeyboardUtils.exitApp
 * with the fragment's activity, and that is the only action taken.
 */
package app.listener2;

import app.util.KeyboardUtils;

import com.galvator.mbsf.fragment.PersonFragmentNew;
import com.galvator.mbsf.popupview.TipPopView;

public final class TipOkListener implements TipPopView.TipListener {
    public final PersonFragmentNew fragment;

    public TipOkListener(PersonFragmentNew personFragmentNew) {
        this.fragment = personFragmentNew;
    }

    @Override // com.galvator.mbsf.popupview.TipPopView.TipListener
    public final void ok() {
        KeyboardUtils.exitApp(this.fragment.activity);
    }
}
