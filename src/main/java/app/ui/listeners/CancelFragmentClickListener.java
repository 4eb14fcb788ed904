/*
 * Click listener that forwards every click, whatever view fired it, to the cancel method of the
 * fragment given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvator.mbsf.base.BaseFragment;

public final class CancelFragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public CancelFragmentClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cancel();
    }
}
