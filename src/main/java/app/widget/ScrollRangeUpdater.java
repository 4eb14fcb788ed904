/*
 * Recomputes a MyScrollView's maxScrollX from its first child's width, its own width and its
 * thresholdPx. Nothing happens without a child.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.MyScrollView;

public class ScrollRangeUpdater implements Runnable {
    public final MyScrollView scrollView;

    public ScrollRangeUpdater(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // 检查是否有子视图
        if (scrollView.getChildCount() > 0) {
            // 获取第一个子视图的尺寸
            View child = scrollView.getChildAt(0);
            int childWidth = child.getWidth();
            int viewWidth = scrollView.getWidth();
            // 计算最大滚动距离，不小于 0
            scrollView.maxScrollX = Math.max(0, childWidth - viewWidth + scrollView.thresholdPx);
        }
    }
}
