/*
 * Reports a long click to the holder's this$0 mCallBack. It passes the view, the list item at the
 * current layout position, and that position.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiLibListAdapter;

public final class ZiLibItemLongClickListener implements View.OnLongClickListener {
    public final ZiLibListAdapter.ItemViewHolder holder;

    public ZiLibItemLongClickListener(ZiLibListAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ZiLibListAdapter.ItemViewHolder holder = this.holder;
        ZiLibListAdapter adapter = holder.this$0;
        adapter.mCallBack.onItemLongClick(view, adapter.list.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // click for it.
        return true;
    }
}
