/*
 * Long-press listener that makes a given ImageView, the clear control, visible.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;

/** ExpandableFlowLayout 长按监听器: 显示清除按钮。 */
public final class ShowViewOnLongClickListener implements View.OnLongClickListener {

    public final ImageView clearView;

    public ShowViewOnLongClickListener(final ImageView view) {
        this.clearView = view;
    }

    @Override
    public final boolean onLongClick(final View v) {
        this.clearView.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
