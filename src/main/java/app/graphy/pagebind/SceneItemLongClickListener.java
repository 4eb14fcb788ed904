/*
 * Long-press handler bound to one stored scene index: it sets the adapter's showClose flag from
 * that index and rebuilds every row.
 */
package app.graphy.pagebind;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.graphy.fragment.SceneContentFragment;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class SceneItemLongClickListener implements OnItemLongClickListener {
    public final SceneContentFragment.ScenesAdapter adapter;
    public final int index;

    public SceneItemLongClickListener(SceneContentFragment.ScenesAdapter scenesAdapter, int i) {
        this.adapter = scenesAdapter;
        this.index = i;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SceneContentFragment.ScenesAdapter scenesAdapter = this.adapter;
        int index = this.index;
        // The flag depends on the stored index, not the pressed position i. Index 0 or below turns
        // showClose on, and any higher index turns it off.
        scenesAdapter.showClose = index <= 0;
        // Rebuilds every row, so all rows pick up the new showClose value.
        scenesAdapter.notifyDataSetChanged();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
