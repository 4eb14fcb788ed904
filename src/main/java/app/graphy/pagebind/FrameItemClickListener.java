/*
 * Handles a tap on a frame list item. It smoothly scrolls the fragment's recycler view to the
 * tapped position through the centering layout manager, then passes the same adapter, view and
 * position to the fragment's listener if one is set.
 */
package app.graphy.pagebind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.fragment.FrameContentFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class FrameItemClickListener implements OnItemClickListener {
    public final FrameContentFragment fragment;
    public final CenterLayoutManager layoutManager;

    public FrameItemClickListener(FrameContentFragment frameContentFragment, CenterLayoutManager centerLayoutManager) {
        this.fragment = frameContentFragment;
        this.layoutManager = centerLayoutManager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FrameContentFragment frameContentFragment = this.fragment;
        CenterLayoutManager centerLayoutManager = this.layoutManager;
        // smoothScrollToPosition takes a RecyclerView.State, so an empty one is made for each tap.
        // The scroll starts before the listener runs.
        centerLayoutManager.smoothScrollToPosition(frameContentFragment.recyclerView, new RecyclerView.State(), i);
        OnItemClickListener frameSelectListener = frameContentFragment.listener;
        // listener may be null, and then a tap only scrolls.
        if (frameSelectListener != null) {
            frameSelectListener.onItemClick(baseQuickAdapter, view, i);
        }
    }
}
