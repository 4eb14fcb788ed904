/*
 * Passes the list item at the clicked row's layout position to the adapter's
 * mCallBack.onItemClick.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiLibListAdapter;

public final class ZiLibItemClickListener implements View.OnClickListener {
    public final ZiLibListAdapter.ItemViewHolder holder;

    public ZiLibItemClickListener(ZiLibListAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ZiLibListAdapter.ItemViewHolder holder = this.holder;
        ZiLibListAdapter adapter = holder.this$0;
        // The position is read at click time, so it matches where the row sits now.
        adapter.mCallBack.onItemClick(adapter.list.get(holder.getLayoutPosition()));
    }
}
