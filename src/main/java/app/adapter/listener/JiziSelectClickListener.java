/*
 * Toggles the JiziBean at the clicked row's layout position in the holder's this$0 selection set.
 * It reports the set through callBack.onSelectChange, then sets the cb image background to match.
 */
package app.adapter.listener;

import android.view.View;
import android.widget.ImageView;

import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.bean.JiziBean;

public final class JiziSelectClickListener implements View.OnClickListener {
    public final JiziListAdapter.ViewHolder holder;

    public JiziSelectClickListener(JiziListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        JiziListAdapter.ViewHolder holder = this.holder;
        // The bean is looked up at click time, so the toggle follows the row's current position,
        // not the position it had when bound.
        JiziBean bean = (JiziBean) holder.this$0.list.get(holder.getLayoutPosition());
        ImageView cb;
        int i;
        if (!holder.this$0.set.contains(bean)) {
            holder.this$0.set.add(bean);
            holder.this$0.callBack.onSelectChange(holder.this$0.set);
            cb = holder.cb;
            i = 2131231012;
        } else {
            holder.this$0.set.remove(bean);
            holder.this$0.callBack.onSelectChange(holder.this$0.set);
            cb = holder.cb;
            i = 2131231013;
        }
        cb.setBackgroundResource(i);
    }
}
