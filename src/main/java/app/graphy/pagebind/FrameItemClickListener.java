package app.graphy.pagebind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.fragment.FrameContentFragment;

import b.a.a.a.a.i.d_2;

/**
 * Scrolls the list to the tapped position first, then forwards the click unchanged.
 */
public final class FrameItemClickListener implements d_2 {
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
        centerLayoutManager.smoothScrollToPosition(frameContentFragment.recyclerView, new RecyclerView.State(), i);
        // With no listener set, a tap only scrolls.
        d_2 frameSelectListener = frameContentFragment.listener;
        if (frameSelectListener != null) {
            // Gets the same adapter, view and position that this listener received.
            frameSelectListener.onItemClick(baseQuickAdapter, view, i);
        }
    }
}
