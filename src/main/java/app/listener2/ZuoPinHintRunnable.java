/*
 * Deferred task that hides the soft keyboard for the author fragment's activity; when it is
 * posted, the hide happens later rather than at the moment of posting.
 */
package app.listener2;

import app.util.KeyboardUtils;

import com.galvator.mbsf.fragment.ZuoPinAuthorFragment;

public final class ZuoPinHintRunnable implements Runnable {
    public final ZuoPinAuthorFragment fragment;

    public ZuoPinHintRunnable(ZuoPinAuthorFragment zuoPinAuthorFragment) {
        this.fragment = zuoPinAuthorFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        KeyboardUtils.hideKeyboard(this.fragment.activity);
    }
}
