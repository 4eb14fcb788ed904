/*
 * Opens JiziEditNewActivity through its safeStart method for the JiziBean at the clicked row's
 * layout position.
 */
package app.adapter.listener;

import android.view.View;

import app.util.FastClickChecker;

import com.galvator.mbsf.activity.JiziEditNewActivity;
import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.bean.JiziBean;

public final class JiziOpenClickListener implements View.OnClickListener {
    public final JiziListAdapter.ViewHolder holder;

    public JiziOpenClickListener(JiziListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        JiziListAdapter.ViewHolder holder = this.holder;
        // The screen opens only when FastClickChecker.isFastDoubleClick returns false for this
        // view.
        if (!FastClickChecker.isFastDoubleClick(view)) {
            JiziEditNewActivity.safeStart(holder.this$0.activity, (JiziBean) holder.this$0.list.get(holder.getLayoutPosition()));
        }
    }
}
