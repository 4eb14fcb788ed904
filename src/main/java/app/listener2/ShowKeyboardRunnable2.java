package app.listener2;

import app.util.KeyboardUtils;

import com.galvator.mbsf.fragment.JiziEditSelectZiTieFragment;

/**
 * Shows the keyboard for the search field. As a Runnable it can be posted to run once etKey can
 * take focus.
 */
public final class ShowKeyboardRunnable2 implements Runnable {
    public final JiziEditSelectZiTieFragment fragment;

    public ShowKeyboardRunnable2(JiziEditSelectZiTieFragment jiziEditSelectZiTieFragment) {
        this.fragment = jiziEditSelectZiTieFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JiziEditSelectZiTieFragment fragment = this.fragment;
        // A pick finishes the activity right after onResume posted this; by now the view may be
        // unbound (etKey null), and there is no keyboard to show.
        if (fragment.etKey != null) {
            KeyboardUtils.showKeyboard(fragment.activity, fragment.etKey);
        }
    }
}
