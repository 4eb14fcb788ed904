/*
 * Retry button for the character list: a click reloads by calling the fragment's own onRefresh
 * with its refresh layout, so the click and that handler share one reload path.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.ZiListFragment;

public final class ZiRefreshClickListener implements View.OnClickListener {
    public final ZiListFragment fragment;

    public ZiRefreshClickListener(ZiListFragment ziListFragment) {
        this.fragment = ziListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZiListFragment fragment = this.fragment;
        fragment.onRefresh(fragment.mRefresh_layout);
    }
}
