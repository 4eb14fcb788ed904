/*
 * Deferred task that opens the soft keyboard for the search fragment's key field.
 */
package app.listener2;

import app.util.KeyboardUtils;

import com.galvator.mbsf.fragment.SearchFragment;

public final class SearchShowKeyboardRunnableC implements Runnable {
    public final SearchFragment fragment;

    public SearchShowKeyboardRunnableC(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SearchFragment fragment = this.fragment;
        // activity and etKey are read when the task runs, so both must be set by then.
        KeyboardUtils.showKeyboard(fragment.activity, fragment.etKey);
    }
}
