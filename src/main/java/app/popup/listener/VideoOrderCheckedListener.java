/*
 * Maps the order switch to "video" when checked and "hot" when not, stores that under the pop
 * view's order key and hands it to the callback.
 */
package app.popup.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;
import com.galvator.mbsf.popupview.ZhiDianBVPopView;

/**
 * 排序开关：选中为 "video"，否则为 "hot"，保存到 pop view 的 key 下并通知 callback。
 */
public final class VideoOrderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ZhiDianBVPopView popView;
    public final ZhiDianBVPopView.Callback callback;

    public VideoOrderCheckedListener(ZhiDianBVPopView popView, ZhiDianBVPopView.Callback callback) {
        this.popView = popView;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String orderby = isChecked ? "video" : "hot";
        // The string is saved before the callback runs, so readers of the key already see the new
        // order; with no callback it is only saved.
        PreferenceStore.put(popView.context, popView.getOrderbyKey(), orderby);
        if (callback != null) {
            callback.onOrderby(orderby);
        }
    }
}
