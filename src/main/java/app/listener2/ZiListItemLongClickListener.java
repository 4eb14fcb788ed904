/*
 * Long-press handler that passes the adapter, view and position on to the list fragment's own
 * handleItemLongClick.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.fragment.ZiListFragment;

public final class ZiListItemLongClickListener implements OnItemLongClickListener {
    public final ZiListFragment fragment;

    public ZiListItemLongClickListener(ZiListFragment ziListFragment) {
        this.fragment = ziListFragment;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.handleItemLongClick(baseQuickAdapter, view, i);
        // Returning false reports the long press as not consumed, so other handling of the event
        // may still run.
        return false;
    }
}
