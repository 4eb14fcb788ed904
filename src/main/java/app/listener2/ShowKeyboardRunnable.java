/*
 * Runnable that opens the soft keyboard for the author fragment's etKey field through the
 * fragment's activity, so it can be posted to run later.
 */
package app.listener2;

import app.util.KeyboardUtils;

import com.galvator.mbsf.fragment.JiziEditSelectAuthorFragment;

public final class ShowKeyboardRunnable implements Runnable {
    public final JiziEditSelectAuthorFragment authorFragment;

    @Override // java.lang.Runnable
    public final void run() {
        JiziEditSelectAuthorFragment fragment = this.authorFragment;
        KeyboardUtils.showKeyboard(fragment.activity, fragment.etKey);
    }

    public ShowKeyboardRunnable(JiziEditSelectAuthorFragment jiziEditSelectAuthorFragment) {
        this.authorFragment = jiziEditSelectAuthorFragment;
    }
}
