/*
 * Handles a tap on a paper list item. It smoothly scrolls the fragment's recycler view to the
 * tapped position through the centering layout manager, then passes the same adapter, view and
 * position to the fragment's loader if one is set.
 */
package app.graphy.pagebind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.fragment.PaperContentFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class PaperItemClickListener implements OnItemClickListener {
    public final PaperContentFragment fragment;
    public final CenterLayoutManager layoutManager;

    public PaperItemClickListener(PaperContentFragment paperContentFragment, CenterLayoutManager centerLayoutManager) {
        this.fragment = paperContentFragment;
        this.layoutManager = centerLayoutManager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PaperContentFragment paperContentFragment = this.fragment;
        CenterLayoutManager centerLayoutManager = this.layoutManager;
        // smoothScrollToPosition takes a RecyclerView.State, so an empty one is made for each tap.
        // The scroll starts before the loader is called.
        centerLayoutManager.smoothScrollToPosition(paperContentFragment.recyclerView, new RecyclerView.State(), i);
        OnItemClickListener frameSelectListener = paperContentFragment.loader;
        // loader may be null, and then a tap only scrolls.
        if (frameSelectListener != null) {
            frameSelectListener.onItemClick(baseQuickAdapter, view, i);
        }
    }
}
