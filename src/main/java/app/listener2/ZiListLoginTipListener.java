/*
 * Confirmation callback on the login tip that opens the login type screen from the list fragment.
 */
package app.listener2;

import android.content.Intent;

import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.base.BaseFragment;
import com.galvator.mbsf.fragment.ZiListFragment;
import com.galvator.mbsf.popupview.TipPopView;

public final class ZiListLoginTipListener implements TipPopView.TipListener {
    public final ZiListFragment fragment;

    public ZiListLoginTipListener(ZiListFragment ziListFragment) {
        this.fragment = ziListFragment;
    }

    @Override
    public final void ok() {
        BaseFragment fragment = this.fragment;
        // Fragment.startActivity throws if the fragment is not attached at that time; the intent
        // is built from fragment.activity.
        fragment.startActivity(new Intent(fragment.activity, LoginTypeActivity.class));
    }
}
