/*
 * Passes a fold click on a list row to the owning JiziListFragment, with the JiziBean at the
 * holder's current layout position.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.fragment.JiziListFragment;

public final class JiziFoldClickListener implements View.OnClickListener {
    public final JiziListAdapter.ViewHolder2 holder;

    public JiziFoldClickListener(JiziListAdapter.ViewHolder2 viewHolder2) {
        this.holder = viewHolder2;
    }

    @Override
    public final void onClick(View view) {
        JiziListAdapter.ViewHolder2 holder = this.holder;
        // If the fragment is of any other type, or null, the click does nothing.
        if (holder.this$0.fragment instanceof JiziListFragment) {
            JiziBean bean = (JiziBean) holder.this$0.list.get(holder.getLayoutPosition());
            ((JiziListFragment) holder.this$0.fragment).onFoldClick(bean);
        }
    }
}
