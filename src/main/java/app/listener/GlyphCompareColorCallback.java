/*
 * Passes the color picked in the comparison popup unchanged to both after-views, the stacked one
 * and the common landscape one, so the two comparison modes draw in the same color.
 */
package app.listener;

import com.galvator.mbsf.activity.GlyphCompareActivity;
import com.galvator.mbsf.popupview.CompPopView;

// CompPopView.Callback：弹窗中选择颜色后，同步更新叠层和普通对比的笔触颜色
public final class GlyphCompareColorCallback implements CompPopView.Callback {

    public final GlyphCompareActivity activity;

    public GlyphCompareColorCallback(GlyphCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int color) {
        GlyphCompareActivity act = this.activity;
        act.iv_compare_stack_after.setPaintColor(color);
        act.iv_compare_common_landscape_after.setPaintColor(color);
    }
}
