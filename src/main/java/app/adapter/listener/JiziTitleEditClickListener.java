/*
 * Opens JiziTitleUpdateActivity from the bottom with the clicked row's item as extra "jiziBean",
 * except for the row at layout position 0.
 */
package app.adapter.listener;

import android.content.Intent;
import android.view.View;

import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.base.BaseActivity;

import java.io.Serializable;

public final class JiziTitleEditClickListener implements View.OnClickListener {
    public final JiziListAdapter.ViewHolder2 holder;

    public JiziTitleEditClickListener(JiziListAdapter.ViewHolder2 viewHolder2) {
        this.holder = viewHolder2;
    }

    @Override
    public final void onClick(View view) {
        JiziListAdapter.ViewHolder2 holder = this.holder;
        // A click on the first row does nothing. Any other position, for example 3, sends
        // list.get(3); the activity must be a BaseActivity and the item must be Serializable.
        if (holder.getLayoutPosition() != 0) {
            ((BaseActivity) holder.this$0.activity)
                    .startActivityFromBottom(new Intent(holder.this$0.activity, JiziTitleUpdateActivity.class)
                    .putExtra("jiziBean", (Serializable) holder.this$0.list.get(holder.getLayoutPosition())));
        }
    }
}
