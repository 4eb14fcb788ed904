/*
 * Retries loading favorites: a click asks the adapter's owning fragment to request its data again,
 * and the listener keeps nothing but the adapter reference.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.FavListFragment;

public final class FavRetryClickListener implements View.OnClickListener {
    public final FavListFragment.FavListAdapter adapter;

    public FavRetryClickListener(FavListFragment.FavListAdapter favListAdapter) {
        this.adapter = favListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.owner.requestData();
    }
}
