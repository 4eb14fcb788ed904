/*
 * Handles a tap on a scene list item. It smoothly scrolls the fragment's recycler view to the
 * tapped position through the centering layout manager, then passes the same adapter, view and
 * position to the fragment's loader if one is set.
 */
package app.graphy.pagebind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.fragment.SceneContentFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class SceneItemClickListener implements OnItemClickListener {
    public final SceneContentFragment fragment;
    public final CenterLayoutManager layoutManager;

    public SceneItemClickListener(SceneContentFragment sceneContentFragment, CenterLayoutManager centerLayoutManager) {
        this.fragment = sceneContentFragment;
        this.layoutManager = centerLayoutManager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SceneContentFragment sceneContentFragment = this.fragment;
        CenterLayoutManager centerLayoutManager = this.layoutManager;
        // smoothScrollToPosition takes a RecyclerView.State, so an empty one is made for each tap.
        // The scroll starts before the loader is called.
        centerLayoutManager.smoothScrollToPosition(sceneContentFragment.recyclerView, new RecyclerView.State(), i);
        OnItemClickListener frameSelectListener = sceneContentFragment.loader;
        // loader may be null, and then a tap only scrolls.
        if (frameSelectListener != null) {
            frameSelectListener.onItemClick(baseQuickAdapter, view, i);
        }
    }
}
