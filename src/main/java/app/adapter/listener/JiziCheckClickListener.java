/*
 * On click, toggles one bound JiziBean in the holder's this$0 selection set and reports the
 * changed set through callBack.onSelectChange. It then sets the check image's background for the
 * new state.
 */
package app.adapter.listener;

import android.view.View;
import android.widget.ImageView;

import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.bean.JiziBean;

public final class JiziCheckClickListener implements View.OnClickListener {
    public final JiziListAdapter.ViewHolder2 holder;
    public final JiziBean bean;

    public JiziCheckClickListener(JiziListAdapter.ViewHolder2 holder, JiziBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        JiziListAdapter.ViewHolder2 holder = this.holder;
        JiziBean bean = this.bean;
        ImageView iv_check;
        int i;
        // The bean is fixed when the listener is built, not read from the list by position. If the
        // set already holds it, it is removed; otherwise it is added.
        if (!holder.this$0.set.contains(bean)) {
            holder.this$0.set.add(bean);
            // The callback gets the live set after the change, before the icon is redrawn.
            holder.this$0.callBack.onSelectChange(holder.this$0.set);
            iv_check = holder.iv_check;
            i = 2131231012;
        } else {
            holder.this$0.set.remove(bean);
            holder.this$0.callBack.onSelectChange(holder.this$0.set);
            iv_check = holder.iv_check;
            i = 2131231013;
        }
        iv_check.setBackgroundResource(i);
    }
}
