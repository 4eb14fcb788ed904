/*
 * On click, turns off showClose on the scenes adapter of the first page in the fragment's mList,
 * then rebuilds its rows.
 */
package app.graphy.pagebind;

import android.view.View;

import com.galvator.mbsf.graphy.fragment.BottomDialogScenesFragment;
import com.galvator.mbsf.graphy.fragment.SceneContentFragment;

import java.util.Objects;

public final class SceneResetClickListener implements View.OnClickListener {
    public final BottomDialogScenesFragment fragment;

    public SceneResetClickListener(BottomDialogScenesFragment bottomDialogScenesFragment) {
        this.fragment = bottomDialogScenesFragment;
    }

    @Override
    public final void onClick(View view) {
        BottomDialogScenesFragment bottomDialogScenesFragment = this.fragment;
        // Throws NullPointerException at once if the fragment is null.
        Objects.requireNonNull(bottomDialogScenesFragment);
        try {
            // mList's first entry is cast to SceneContentFragment. An empty list or a different
            // type throws, and the catch below drops that exception, so the click then changes
            // nothing.
            SceneContentFragment.ScenesAdapter scenesAdapter = ((SceneContentFragment) bottomDialogScenesFragment.mList.get(0)).scenesAdapter;
            scenesAdapter.showClose = false;
            scenesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.toString();
        }
    }
}
