/*
 * On click, passes the activity's top bar to the fragment's title popup method, reading topBar at
 * click time rather than when the listener is built.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.FavListActivity;
import com.galvator.mbsf.fragment.FavListFragment;

public final class FavListTitlePopupClickListener implements View.OnClickListener {

    public final FavListActivity activity;
    public final FavListFragment fragment;

    public FavListTitlePopupClickListener(FavListActivity activity, FavListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showTitleQMUIPopup(this.activity.topBar);
    }
}
