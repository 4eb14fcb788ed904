/*
 * Toggle for an ExpandableFlowLayout's expand button. Each click flips the layout's expanded flag,
 * turns the button to match, and passes the new rotation to the layout's expandCallback, if one is
 * set.
 */
package app.widget;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.galvator.mbsf.widget.ExpandableFlowLayout;

import kotlin.jvm.functions.Function1;

/** ExpandableFlowLayout 展开按钮点击监听器: 切换展开状态并旋转按钮。 */
public final class ExpandToggleClickListener implements View.OnClickListener {

    public final ExpandableFlowLayout flowLayout;
    public final MaterialButton button;

    public ExpandToggleClickListener(final ExpandableFlowLayout flowLayout, final MaterialButton button) {
        this.flowLayout = flowLayout;
        this.button = button;
    }

    @Override
    public final void onClick(final View v) {
        this.flowLayout.expanded = !this.flowLayout.expanded;
        // The rotation is 180 when expanded and 0 when collapsed, so the button's icon points the
        // other way in each state.
        this.button.setRotation(this.flowLayout.expanded ? 180.0F : 0.0F);
        Function1<? super Float, ?> listener = this.flowLayout.expandCallback;
        if (listener != null) {
            // The callback receives the button's rotation (180 or 0), not the boolean flag.
            listener.invoke(this.button.getRotation());
        }
        // A layout pass is requested after the state change.
        this.button.requestLayout();
    }
}
