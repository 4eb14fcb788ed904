/*
 * Turns a tap on a search suggestion into a search by passing the tapped AuthorBean's name to the
 * search fragment's callback, along with the constant 1.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.fragment.SearchFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class SearchItemClickListener implements OnItemClickListener {
    public final SearchFragment.SearchAdapter2 adapter;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The item is cast to AuthorBean, so the adapter must hold AuthorBean entries; any other
        // type throws ClassCastException.
        AuthorBean item = (AuthorBean) baseQuickAdapter.getItem(position);
        this.adapter.this$0.mSearchFragmentCallBack.onSearch(item.name, 1);
    }

    public SearchItemClickListener(SearchFragment.SearchAdapter2 searchAdapter2) {
        this.adapter = searchAdapter2;
    }
}
