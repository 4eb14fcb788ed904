/*
 * Opens JiziTitleUpdateActivity from the bottom for the clicked row, with the row's list item as
 * the Serializable extra "jiziBean".
 */
package app.adapter.listener;

import android.content.Intent;
import android.view.View;

import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.base.BaseActivity;

import java.io.Serializable;

public final class JiziTitleClickListener implements View.OnClickListener {
    public final JiziListAdapter.ViewHolder holder;

    public JiziTitleClickListener(JiziListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both casts are preconditions: the activity must be a BaseActivity and the item must be
        // Serializable, or the click throws ClassCastException.
        JiziListAdapter.ViewHolder holder = this.holder;
        ((BaseActivity) holder.this$0.activity)
                .startActivityFromBottom(new Intent(holder.this$0.activity, JiziTitleUpdateActivity.class)
                .putExtra("jiziBean", (Serializable) holder.this$0.list.get(holder.getLayoutPosition())));
    }
}
