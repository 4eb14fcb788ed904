package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.fragment.SearchFragment.SearchResultListenerB;

public final class SearchResultClickListenerB implements OnItemClickListener {
    public final SearchResultListenerB listener;

    public SearchResultClickListenerB(SearchResultListenerB searchResultListenerB) {
        this.listener = searchResultListenerB;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The item at the clicked position is used as the query text; the cast throws if the
        // adapter holds non-String items.
        String item = (String) baseQuickAdapter.getItem(i);
        listener.this$0.mSearchFragmentCallBack.onSearch(item, 0);
    }
}
