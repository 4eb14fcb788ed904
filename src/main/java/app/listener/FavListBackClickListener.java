/*
 * Back button for FavListActivity. When the fragment's mParent is empty the activity finishes;
 * otherwise the fragment's go_home is called and the screen stays open.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.galvator.mbsf.activity.FavListActivity;
import com.galvator.mbsf.fragment.FavListFragment;

public final class FavListBackClickListener implements View.OnClickListener {
    public final FavListActivity activity;

    public final FavListFragment fragment;

    @Override
    public final void onClick(View view) {
        // TextUtils.isEmpty treats both null and an empty string as having no parent.
        if (TextUtils.isEmpty(fragment.mParent)) {
            activity.finish();
            return;
        }
        fragment.go_home();
    }

    public FavListBackClickListener(FavListActivity favListActivity, FavListFragment favListFragment) {
        this.activity = favListActivity;
        this.fragment = favListFragment;
    }
}
