/*
 * Turns a row click into onItemClick(position) on the adapter's optional onItemClickListener.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiLibListNewAdapter;

public final class ZiLibNewItemClickListener implements View.OnClickListener {
    public final ZiLibListNewAdapter.ItemViewHolder holder;

    public ZiLibNewItemClickListener(ZiLibListNewAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ZiLibListNewAdapter.ItemViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which the holder returns when it has no valid adapter
        // position, for example while its item is being removed. Such clicks are dropped, as are
        // clicks when no listener is set.
        if (adapterPosition != -1) {
            ZiLibListNewAdapter.OnItemClickListener listener = holder.this$0.onItemClickListener;
            if (listener != null) {
                listener.onItemClick(adapterPosition);
            }
        }
    }
}
