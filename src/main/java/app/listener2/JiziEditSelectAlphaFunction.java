/*
 * Kotlin function callback that takes a Float and uses it to show or hide the select layout's
 * divider line, returning null to the caller.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.JiziEditSelectZiTieFragment;

import kotlin.jvm.functions.Function1;

public final class JiziEditSelectAlphaFunction implements Function1 {
    public final JiziEditSelectZiTieFragment fragment;

    public JiziEditSelectAlphaFunction(JiziEditSelectZiTieFragment jiziEditSelectZiTieFragment) {
        this.fragment = jiziEditSelectZiTieFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast and the unboxing below throw if the argument is not a Float or is null.
        Float value = (Float) obj;
        // Shows the line only at exactly 0.0; any other value, even 0.01, hides it.
        fragment.jiziedit_select_layout0_rv_line.setVisibility(value.floatValue() == 0.0F ? View.VISIBLE : View.GONE);
        return null;
    }
}
