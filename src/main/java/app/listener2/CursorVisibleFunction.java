/*
 * Kotlin one-argument callback that shows or hides the author fragment's edit-text cursor
 * according to the Boolean it receives.
 */
package app.listener2;

import com.galvator.mbsf.fragment.ZuoPinAuthorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CursorVisibleFunction implements Function1<Boolean, Unit> {
    public final ZuoPinAuthorFragment zuoPinAuthorFragment;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean visible) {
        ZuoPinAuthorFragment fragment = this.zuoPinAuthorFragment;
        // The Boolean is unboxed here, so a null argument throws a NullPointerException.
        fragment.mEditText.setCursorVisible(visible);
        return null;
    }

    public CursorVisibleFunction(ZuoPinAuthorFragment zuoPinAuthorFragment2) {
        this.zuoPinAuthorFragment = zuoPinAuthorFragment2;
    }
}
