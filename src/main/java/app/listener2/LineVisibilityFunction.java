/*
 * Kotlin callback that shows or hides a divider line in the author-select fragment, depending on
 * the Float value it receives.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.JiziEditSelectAuthorFragment;

import kotlin.jvm.functions.Function1;

public final class LineVisibilityFunction implements Function1 {
    public final JiziEditSelectAuthorFragment authorFragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast and the unboxing throw if the argument is not a non-null Float.
        Float f = (Float) obj;
        // The line is only shown while the value is exactly zero
        authorFragment.jiziedit_select_layout4_rv_line.setVisibility(f.floatValue() == 0.0F ? View.VISIBLE : View.GONE);
        return null;
    }

    public LineVisibilityFunction(JiziEditSelectAuthorFragment jiziEditSelectAuthorFragment) {
        this.authorFragment = jiziEditSelectAuthorFragment;
    }
}
