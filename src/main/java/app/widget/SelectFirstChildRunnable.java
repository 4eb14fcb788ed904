/*
 * Selects the first character in a VariantCharacterSelector. It passes the selector's
 * autoCallListenerFirst flag as selectCharacter's second argument.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import com.galvator.mbsf.widget.VariantCharacterSelector;

/** VariantCharacterSelector 的选中首字 Runnable。 */
public final class SelectFirstChildRunnable implements Runnable {

    public final VariantCharacterSelector selector;

    public SelectFirstChildRunnable(final VariantCharacterSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        // An empty container or a first child that is not a TextView leaves the selection
        // unchanged.
        if (this.selector.characterContainer.getChildCount() > 0) {
            View firstChild = this.selector.characterContainer.getChildAt(0);
            if (firstChild instanceof TextView) {
                this.selector.selectCharacter((TextView) firstChild, this.selector.autoCallListenerFirst);
            }
        }
    }
}
