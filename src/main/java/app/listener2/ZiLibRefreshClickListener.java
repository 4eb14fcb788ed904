/*
 * Click handler that starts a refresh of the ZiLib fragment by calling its onRefresh with the
 * fragment's own refresh layout.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.ZiLibNewFragment;

public final class ZiLibRefreshClickListener implements View.OnClickListener {
    public final ZiLibNewFragment ziLibFragment;

    @Override
    public final void onClick(View view) {
        ZiLibNewFragment fragment = this.ziLibFragment;
        fragment.onRefresh(fragment.mRefresh_layout);
    }

    public ZiLibRefreshClickListener(ZiLibNewFragment ziLibNewFragment) {
        this.ziLibFragment = ziLibNewFragment;
    }
}
