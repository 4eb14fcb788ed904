/*
 * Item click handler for the popup list: dismisses the popup and moves the view pager to the page
 * given by the tapped ZuoPin's focus_page.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.bean.ZitieBean;

public final class ZuoPinItemClickListener implements OnItemClickListener {
    public final ZitieActivity.ZuoPinPopupHolder popupHolder;

    public ZuoPinItemClickListener(ZitieActivity.ZuoPinPopupHolder zuoPinPopupHolder) {
        this.popupHolder = zuoPinPopupHolder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        popupHolder.this$0.mZuoPinPopups.dismiss();
        ZitieBean.ZuoPin item = (ZitieBean.ZuoPin) baseQuickAdapter.getItem(i);
        ZitieActivity activity = popupHolder.this$0;
        // The page is counted from the end of list: with 10 pages and focus_page 3 the pager goes
        // to index 7.
        activity.viewpager.setCurrentItem(activity.list.size() - item.focus_page);
    }
}
