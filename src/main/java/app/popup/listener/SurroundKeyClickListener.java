package app.popup.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvator.mbsf.popupview.JiegouPopView;

import java.util.Map;

/**
 * 包围结构（半包围…）格子的点击：把选中结构的名称和符号交给 callback，然后关闭弹窗。
 */
public final class SurroundKeyClickListener implements OnItemClickListener {
    public final JiegouPopView popView;

    public SurroundKeyClickListener(JiegouPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Map<String, String> entry = popView.symbolLabels.get((String) adapter.getItem(position));
        if (popView.callback != null) {
            popView.callback.OnItemClickListener(entry.get("label"), entry.get("symbol"));
        }
        if (popView.popup != null) {
            popView.popup.dismiss();
        }
    }
}
