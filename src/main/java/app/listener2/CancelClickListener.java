/*
 * Click handler that only calls cancel() on the held ZiLibNewFragment; the clicked view itself is
 * ignored.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.ZiLibNewFragment;

public final class CancelClickListener implements View.OnClickListener {
    public final ZiLibNewFragment ziLibFragment;

    @Override
    public final void onClick(View view) {
        this.ziLibFragment.cancel();
    }

    public CancelClickListener(ZiLibNewFragment ziLibNewFragment) {
        this.ziLibFragment = ziLibNewFragment;
    }
}
