/*
 * PaintView step callback that syncs the GlyphDetailActivity toolbar with mHw.canUndo whenever the
 * drawing's operation state changes. Undo and clear are enabled or disabled together.
 */
package app.listener;

import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.widget.pen.PaintView;

import app.support.outline.helper.StringBuilders;

public final class GlyphDetailStepListener implements PaintView.StepCallback {
    public final GlyphDetailActivity activity;

    public GlyphDetailStepListener(GlyphDetailActivity glyphDetailActivity) {
        this.activity = glyphDetailActivity;
    }

    @Override
    public final void onOperateStatusChanged() {
        activity.mUndoView.setEnabled(activity.mHw.canUndo);
        activity.mClearView.setEnabled(activity.mHw.canUndo);
        // Each icon gets one of two tint constants chosen by canUndo. The third call negates the
        // test and swaps the branches, so all three calls pick the same constant for the same
        // state.
        StringBuilders.tintImage(activity.activity, activity.mHw.canUndo ? 2131099713 : 2131099924, activity.mUndoView);
        StringBuilders.tintImage(activity.activity, activity.mHw.canUndo ? 2131099713 : 2131099924, activity.mClearView);
        StringBuilders.tintImage(activity.activity, !activity.mHw.canUndo ? 2131099924 : 2131099713, activity.iv_action);
    }
}
