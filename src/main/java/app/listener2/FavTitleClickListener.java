/*
 * Opens the title editor for one favorite, starting JiziTitleUpdateActivity from the owning
 * fragment's activity with the constant 2 and the favorite's id and current title.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.fragment.FavListFragment;

public final class FavTitleClickListener implements View.OnClickListener {
    public final FavListFragment.FavListAdapter adapter;
    public final Favorite favorite;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id and title are read when the click happens, so any change made to this favorite
        // object before the click is passed along.
        Favorite favorite = this.favorite;
        JiziTitleUpdateActivity.safeStart(this.adapter.owner.activity, 2, favorite.id, favorite.title);
    }

    public FavTitleClickListener(FavListFragment.FavListAdapter favListAdapter, Favorite favorite) {
        this.adapter = favListAdapter;
        this.favorite = favorite;
    }
}
