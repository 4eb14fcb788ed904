/*
 * Click listener that selects the clicked character in a VariantCharacterSelector and passes true
 * as selectCharacter's second argument.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import com.galvator.mbsf.widget.VariantCharacterSelector;

/** VariantCharacterSelector 字符点击监听器。 */
public final class VariantCharacterClickListener implements View.OnClickListener {

    public final VariantCharacterSelector selector;

    public VariantCharacterClickListener(final VariantCharacterSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(final View v) {
        // The cast requires the listener to be attached only to TextView children. Any other view
        // type throws ClassCastException.
        this.selector.selectCharacter((TextView) v, true);
    }
}
