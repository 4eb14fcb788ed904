/*
 * Deferred task that asks the presenter for favourites, passing the refresh layout's getLoaded()
 * value, the parent, a true flag and the type.
 */
package app.listener2;

import com.galvator.mbsf.fragment.FavListFragment;

public final class FavListRefreshRunnable implements Runnable {
    public final FavListFragment fragment;

    public FavListRefreshRunnable(FavListFragment favListFragment) {
        this.fragment = favListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FavListFragment fragment = this.fragment;
        // All arguments are read when run executes, so they reflect the fragment's state at that
        // moment.
        fragment.presenter.fav_query(fragment.mRefreshLayout.getLoaded(), fragment.mParent, true, fragment.mType);
    }
}
