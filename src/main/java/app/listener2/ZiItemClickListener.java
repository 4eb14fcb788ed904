/*
 * Opens the detail page for a tapped character, ignoring taps that FastClickChecker reports as a
 * fast double click. It reads the tapped bean from the adapter data and collects each entry with a
 * non-empty id into the paging list passed to GlyphDetailActivity.safeStart.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import app.util.FastClickChecker;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.fragment.ZiListFragment;

import java.util.ArrayList;

public final class ZiItemClickListener implements OnItemClickListener {
    public final ZiListFragment fragment;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ZiListFragment fragment = this.fragment;
        // The check is given the list view, not the tapped row view.
        if (!FastClickChecker.isFastDoubleClick(fragment.mRv_zi)) {
            ZiBean bean = (ZiBean) fragment.mAdapter.getData().get(position);
            ArrayList<DetailsBean> list = new ArrayList<>();
            for (ZiBean item : fragment.mAdapter.getData()) {
                // Entries with an empty id are skipped, so the paging list can be shorter than the
                // adapter data and its indexes need not match position.
                if (!TextUtils.isEmpty(item.get_id())) {
                    list.add(DetailsBean.newDetails(item.get_id(), item.get_hanzi()));
                }
            }
            GlyphDetailActivity.safeStart((BaseActivity) fragment.activity, bean.get_id(), "", null, false, list);
        }
    }

    public ZiItemClickListener(ZiListFragment ziListFragment) {
        this.fragment = ziListFragment;
    }
}
