/*
 * Kotlin no-argument callback that asks the ZuoPin fragment to reload through onEmptyViewRefresh
 * and returns null as its result.
 */
package app.listener2;

import com.galvator.mbsf.fragment.ZuoPinApiFragment;

public final class ZuoPinRefreshFunction implements kotlin.jvm.functions.Function0 {
    public final ZuoPinApiFragment zuoPinFragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.zuoPinFragment.onEmptyViewRefresh();
        return null;
    }

    public ZuoPinRefreshFunction(ZuoPinApiFragment zuoPinApiFragment) {
        this.zuoPinFragment = zuoPinApiFragment;
    }
}
