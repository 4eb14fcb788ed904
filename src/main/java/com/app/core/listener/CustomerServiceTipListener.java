package com.app.core.listener;

import app.util.KeyboardUtils;

import com.galvator.mbsf.fragment.PersonFragmentNew;
import com.galvator.mbsf.popupview.TipPopView;

/**
 * Confirming the "咨询客服" tip opens customer service (WeChat) from the fragment's activity.
 */
public final class CustomerServiceTipListener implements TipPopView.TipListener {
    public final PersonFragmentNew fragment;

    public CustomerServiceTipListener(PersonFragmentNew personFragmentNew) {
        this.fragment = personFragmentNew;
    }

    @Override
    public final void ok() {
        KeyboardUtils.openCustomerService(this.fragment.activity);
    }
}
