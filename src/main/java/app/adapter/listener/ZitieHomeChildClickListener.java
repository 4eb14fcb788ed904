/*
 * Passes the item at a fixed position, and that position, to the adapter's listener when the row
 * is tapped.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZitieHomeChildListAdapter;

public class ZitieHomeChildClickListener implements View.OnClickListener {
    public final ZitieHomeChildListAdapter adapter;
    public final int position;

    public ZitieHomeChildClickListener(ZitieHomeChildListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up in adapter.items at click time, and adapter.listener must be set
        // by then.
        adapter.listener.onItemClick(adapter.items.get(position), position);
    }
}
