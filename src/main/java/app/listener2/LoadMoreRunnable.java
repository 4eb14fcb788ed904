/*
 * Load-more step for the jizi list. Once the adapter holds at least the layout's total, it stops
 * the loading indicator and shows a fixed toast. Otherwise it requests the next page.
 */
package app.listener2;

import app.util.ToastUtils;

import com.galvator.mbsf.fragment.JiziListFragment;

public final class LoadMoreRunnable implements Runnable {
    public final JiziListFragment jiziFragment;

    @Override // java.lang.Runnable
    public final void run() {
        JiziListFragment fragment = this.jiziFragment;
        if (fragment.adapter.getCount() >= fragment.swipeToLoadLayout.getTotal()) {
            fragment.swipeToLoadLayout.setLoadingMore(false);
            ToastUtils.show(fragment.activity, "\u6ca1\u6709\u66f4\u591a\u4e86\uff01");
        } else {
            // The current count is the offset: with 20 items shown and a total of 35, the request
            // starts at 20 and uses the current type and parent.
            fragment.presenter.getList(fragment.adapter.getCount(), fragment.mType, fragment.mParent, false);
        }
    }

    public LoadMoreRunnable(JiziListFragment jiziListFragment) {
        this.jiziFragment = jiziListFragment;
    }
}
