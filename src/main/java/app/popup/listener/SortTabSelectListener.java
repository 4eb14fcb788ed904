package app.popup.listener;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvator.mbsf.popupview.ZiLibZiListPopView;

import java.util.ArrayList;

import app.util.PreferenceStore;

/**
 * Saves the order of the selected tab (freq, pinyin, stroke, radical, no or time) and refreshes the
 * list. The six-tab layout (isNeedTime) keeps its own key, the same keys the pop view reads back.
 */
public final class SortTabSelectListener implements OnTabSelectListener {
    public final ZiLibZiListPopView popView;
    public final boolean isNeedTime;

    public SortTabSelectListener(ZiLibZiListPopView popView, boolean isNeedTime) {
        this.popView = popView;
        this.isNeedTime = isNeedTime;
    }

    @Override
    public void onTabSelect(int position) {
        String order = new ArrayList<>(popView.sortOptions.values()).get(position);
        PreferenceStore.put(popView.context, isNeedTime ? "key_zilib_zilist_px_all" : "key_zilib_zilist_px", order);
        if (popView.refreshCallback != null) {
            popView.refreshCallback.run();
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
