/*
 * Runnable wrapper that calls requestData on the FavListFragment when run, so the load can be
 * posted or delayed.
 */
package app.listener;

import com.galvator.mbsf.fragment.FavListFragment;

public final class FavListRequestRunnable implements Runnable {
    public final FavListFragment fragment;

    @Override
    public final void run() {
        FavListFragment favListFragment = fragment;
        favListFragment.requestData();
    }

    public FavListRequestRunnable(FavListFragment favListFragment) {
        this.fragment = favListFragment;
    }
}
