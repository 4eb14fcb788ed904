/*
 * Toggles one row of the copybook list in and out of the adapter's shared selectedPositions, swaps
 * the checkbox background to match, and reports the selection to the adapter's callback.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZitieListAdapter;

public class ZitieCheckClickListener implements View.OnClickListener {
    public final ZitieListAdapter adapter;
    public final int position;
    public final ZitieListAdapter.ViewHolder holder;

    public ZitieCheckClickListener(ZitieListAdapter adapter, int position, ZitieListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so each listener always toggles the
        // same index.
        if (!adapter.selectedPositions.contains(position)) {
            adapter.selectedPositions.add(position);
            holder.cb.setBackgroundResource(2131231012);
            // With no callback the selection and the background still change; only the
            // notification is skipped.
            if (adapter.callback == null) return;
            adapter.callback.onSelectChange(adapter.selectedPositions);
        } else {
            adapter.selectedPositions.remove(position);
            holder.cb.setBackgroundResource(2131231013);
            if (adapter.callback == null) return;
            adapter.callback.onSelectChange(adapter.selectedPositions);
        }
    }
}
