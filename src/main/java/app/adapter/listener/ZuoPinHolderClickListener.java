/*
 * Sends a tap on a home-page group item to the adapter's callback method matching the item's type
 * string.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZuoPinGroupsAdapter;
import com.galvator.mbsf.bean.ZitieHomeBean;

public final class ZuoPinHolderClickListener implements View.OnClickListener {

    public final ZuoPinGroupsAdapter.MyViewHolder holder;

    public ZuoPinHolderClickListener(ZuoPinGroupsAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is read from holder.adapter.items using holder.position at click time, so it
        // reflects whatever the holder was last bound to.
        ZitieHomeBean.ListBeanX.ListBeanAndType item = holder.adapter.items.get(holder.position);
        // A type string matching none of the five cases does nothing, and a null type makes the
        // switch throw a NullPointerException.
        switch (item.get_type()) {
            case "zitie":
                holder.adapter.callback.zitie(item.get_data());
                break;
            case "author":
                holder.adapter.callback.author(item.get_data());
                break;
            case "zuopin":
                holder.adapter.callback.zuopin(item.get_data());
                break;
            case "linmo":
                holder.adapter.callback.linmo(item.get_data());
                break;
            // The "gallery" type is handled by the callback's xuanji method.
            case "gallery":
                holder.adapter.callback.xuanji(item.get_data());
                break;
        }
    }
}
