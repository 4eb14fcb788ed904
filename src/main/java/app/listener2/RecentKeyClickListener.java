/*
 * Item click handler for the recent keyword list. It runs a search for the tapped keyword through
 * the search fragment's callback, with 0 as the second argument.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.fragment.SearchFragment.RecentKeyAdapter;

public final class RecentKeyClickListener implements OnItemClickListener {
    public final RecentKeyAdapter adapter;

    public RecentKeyClickListener(RecentKeyAdapter recentKeyAdapter) {
        this.adapter = recentKeyAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // getItem is cast to String, so this adapter must hold strings.
        String item = (String) baseQuickAdapter.getItem(i);
        adapter.this$0.mSearchFragmentCallBack.onSearch(item, 0);
    }
}
