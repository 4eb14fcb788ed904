/*
 * Item-click handler for a ZiLibZiListPopView RightAdapter list. It saves the tapped item as the
 * sort under the radical key, refreshes the sort views, and then closes both the inner popup and
 * the view itself.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.popupview.ZiLibZiListPopView;

public final class RightItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final ZiLibZiListPopView.RightAdapter adapter;

    public RightItemClickListener(ZiLibZiListPopView.RightAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZiLibZiListPopView.RightAdapter rightAdapter = this.adapter;
        // The sort is saved before refreshSortViews so the views are redrawn with the new value.
        rightAdapter.popView.saveSort(rightAdapter.getItem(position), "radical");
        rightAdapter.popView.refreshSortViews();
        if (rightAdapter.popView.popup != null) {
            rightAdapter.popView.popup.dismiss();
        }
        rightAdapter.popView.dismiss();
    }
}
