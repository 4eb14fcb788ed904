/*
 * Passes a copybook bean and its position to the adapter's listener when its row is tapped.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZitieListAdapter;
import com.galvator.mbsf.bean.ZitieBean;

public class ZitieItemClickListener implements View.OnClickListener {
    public final ZitieListAdapter adapter;
    public final ZitieBean bean;
    public final int position;

    public ZitieItemClickListener(ZitieListAdapter adapter, ZitieBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bean is the one captured at bind time, not re-read from the adapter's list.
        adapter.listener.onItemClick(bean, position);
    }
}
