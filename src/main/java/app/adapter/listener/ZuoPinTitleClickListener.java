/*
 * Sends a tap on a group title to the adapter's callback as a "more" request carrying that group's
 * title and api.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZuoPinGroupsAdapter;
import com.galvator.mbsf.bean.ZitieHomeBean;

public final class ZuoPinTitleClickListener implements View.OnClickListener {

    public final ZuoPinGroupsAdapter.TitleViewHolder holder;

    public ZuoPinTitleClickListener(ZuoPinGroupsAdapter.TitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is found through the holder's current position, so the holder must have been
        // bound first.
        ZitieHomeBean.ListBeanX.ListBeanAndType item = holder.adapter.items.get(holder.position);
        holder.adapter.callback.more(item.getTitle(), item.api);
    }
}
