/*
 * Long-press handler for the ZiLibDetailListActivity list that passes the adapter, view and
 * position on to the activity's own onItemLongClick.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.ZiLibDetailListActivity;

public final class ZiLibDetailItemLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final ZiLibDetailListActivity activity;

    public ZiLibDetailItemLongClickListener(ZiLibDetailListActivity ziLibDetailListActivity) {
        this.activity = ziLibDetailListActivity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onItemLongClick(baseQuickAdapter, view, i);
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
