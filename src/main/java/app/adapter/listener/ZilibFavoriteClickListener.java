/*
 * Toggles one bound ZilibBean's id in the adapter's selectedIds. It then runs the adapter's
 * onSelectionChanged runnable if one is set.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiLibListNewAdapter;
import com.galvator.mbsf.bean.ZilibBean;

public final class ZilibFavoriteClickListener implements View.OnClickListener {
    public final ZiLibListNewAdapter adapter;
    public final ZilibBean bean;

    public ZilibFavoriteClickListener(ZiLibListNewAdapter ziLibListNewAdapter, ZilibBean zilibBean) {
        this.adapter = ziLibListNewAdapter;
        this.bean = zilibBean;
    }

    @Override
    public final void onClick(View view) {
        ZiLibListNewAdapter adapter = this.adapter;
        ZilibBean bean = this.bean;
        // Membership decides the branch, so an id is added only when it is absent. Two clicks
        // leave selectedIds as it was.
        if (adapter.selectedIds.contains(bean.get_id())) {
            adapter.selectedIds.remove(bean.get_id());
        } else {
            adapter.selectedIds.add(bean.get_id());
        }
        // The runnable runs after every toggle, in both branches.
        Runnable onSelectionChanged = adapter.onSelectionChanged;
        if (onSelectionChanged != null) {
            onSelectionChanged.run();
        }
    }
}
