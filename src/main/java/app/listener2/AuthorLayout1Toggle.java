package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.JiziEditSelectAuthorFragment;

import kotlin.jvm.functions.Function1;

/**
 * Shows the divider line of the first author layout only while the reported float is exactly zero.
 */
public final class AuthorLayout1Toggle implements Function1 {
    public final JiziEditSelectAuthorFragment fragment;

    public AuthorLayout1Toggle(JiziEditSelectAuthorFragment jiziEditSelectAuthorFragment) {
        this.fragment = jiziEditSelectAuthorFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An input of 0.0 shows the line, while 0.5 or NaN hides it. A value that is not a Float
        // throws ClassCastException.
        this.fragment.jiziedit_select_layout1_rv_line.setVisibility(((Float) obj).floatValue() == 0f ? View.VISIBLE : View.GONE);
        return null;
    }
}
