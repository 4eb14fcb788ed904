/*
 * Opens ZiLibZiListActivity for a clicked ZilibBean in the search screen's ZilibAdapter. It opens
 * only when the owner's isCanOpen accepts the item's free value.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.ZiLibZiListActivity;
import com.galvator.mbsf.activity.ZuoPinSearchActivity;
import com.galvator.mbsf.bean.ZilibBean;

public final class ZilibItemClickListener implements OnItemClickListener {
    public final ZuoPinSearchActivity.ZilibAdapter adapter;

    public ZilibItemClickListener(ZuoPinSearchActivity.ZilibAdapter zilibAdapter) {
        this.adapter = zilibAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ZuoPinSearchActivity.ZilibAdapter adapter = this.adapter;
        // The item is read at position i from the adapter held here.
        ZilibBean item = adapter.getItem(i);
        // When isCanOpen returns false, the click does nothing here.
        if (adapter.owner.isCanOpen(item.free)) {
            Intent intent = new Intent(adapter.owner.activity, ZiLibZiListActivity.class);
            intent.putExtra("zilibBean", item);
            adapter.owner.activity.startActivity(intent);
        }
    }
}
