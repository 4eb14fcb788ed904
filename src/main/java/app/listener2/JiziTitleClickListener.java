/*
 * Handles a tap in the jizi title popup list. The popup is closed if it exists. Position 0 opens
 * JiziTitleUpdateActivity. Any other position records the item's id as selected, shows its title,
 * switches the header views, sets the list's type and parent by position and reloads the data.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.fragment.JiziListFragment;

public final class JiziTitleClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final JiziListFragment.JiziTitleAdapter titleAdapter;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        JiziListFragment.JiziTitleAdapter titles = this.titleAdapter;
        // The item is read from the fragment's mTitleAdapter, not from the adapter argument.
        JiziBean item = (JiziBean) titles.this$0.mTitleAdapter.getItem(i);
        if (titles.this$0.mTitlePopView != null) {
            titles.this$0.mTitlePopView.dismiss();
        }
        if (i == 0) {
            // The first entry opens the title editor
            JiziTitleUpdateActivity.safeStart(titles.this$0.activity, 1);
        } else {
            titles.selectedId = item.get_id();
            titles.this$0.title.setText(item.get_title());
            // Inside this branch i is never 0, so the back-home view is always shown and the
            // folder icon always hidden.
            titles.this$0.mBackHome.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            titles.this$0.iv_left_folder.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            JiziListFragment fragment = titles.this$0;
            JiziListAdapter listAdapter = fragment.adapter;
            // Reset to false first; only position 2 turns it back on.
            listAdapter.isLJParent = false;
            // Position 1 passes the title view to ic_home and sets no type or parent here.
            // Position 2 uses type 3 with an empty parent. Later positions use type 2 with the
            // clicked item's id as parent.
            if (i == 1) {
                fragment.ic_home(fragment.title);
            } else if (i == 2) {
                fragment.mType = 3;
                fragment.mParent = "";
                listAdapter.isLJParent = true;
            } else {
                fragment.mType = 2;
                fragment.mParent = item.get_id();
            }
            // requestData runs for every position except 0, including after ic_home.
            titles.this$0.requestData();
        }
    }

    public JiziTitleClickListener(JiziListFragment.JiziTitleAdapter jiziTitleAdapter) {
        this.titleAdapter = jiziTitleAdapter;
    }
}
