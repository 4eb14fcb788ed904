/*
 * Persists the big-image switch state under the key the pop view supplies, then passes the new
 * state to the callback.
 */
package app.popup.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;
import com.galvator.mbsf.popupview.ZhiDianBVPopView;

/**
 * 大图显示开关：保存到 pop view 的 key 下并通知 callback。
 */
public final class BigItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ZhiDianBVPopView popView;
    public final ZhiDianBVPopView.Callback callback;

    public BigItemCheckedListener(ZhiDianBVPopView popView, ZhiDianBVPopView.Callback callback) {
        this.popView = popView;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is saved before notifying, so the callback already finds it in the store; with
        // a null callback it is only saved.
        PreferenceStore.put(popView.context, popView.getBigItemKey(), isChecked);
        if (callback != null) {
            callback.onBigImg(isChecked);
        }
    }
}
