package com.galvator.mbsf.popupview;

import android.view.View;

import androidx.annotation.NonNull;

import app.popup.listener.BubbleShowRunnable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.widget.CustomBubbleDialog;

import java.util.Collections;

/**
 * JiziFavPopView 的项点击：在点的项旁边弹出"取消收藏"气泡（BubbleShowRunnable），点气泡即取消收藏。
 */
public class JiziFavPopView$3 implements OnItemClickListener {
    public final JiziFavPopView this$0;

    public JiziFavPopView$3(JiziFavPopView popView) {
        this.this$0 = popView;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Favorite item = (Favorite) adapter.getItem(position);
        CustomBubbleDialog bubble = new CustomBubbleDialog(this$0.activity,
                () -> this$0.presenter.fav_delete(Collections.singletonList(item.id)));
        bubble.holder.text.setText("取消收藏");
        view.post(new BubbleShowRunnable(this, view, bubble));
    }
}
