/*
 * Keeps the writing screen's undo and clear buttons in step with the paint view: both are enabled
 * only while mPaintView.hasStrokes is true, and both get the same tint, one colour with strokes
 * and another without.
 */
package app.listener;

import android.widget.ImageView;

import app.support.outline.helper.StringBuilders;

import com.galvator.mbsf.activity.WritingActivity;
import com.galvator.mbsf.widget.pen.PaintView;

public final class WritingStepCallback implements PaintView.StepCallback {
    public final WritingActivity activity;

    public WritingStepCallback(WritingActivity writingActivity) {
        this.activity = writingActivity;
    }

    @Override
    public final void onOperateStatusChanged() {
        WritingActivity activity = this.activity;
        activity.mUndoView.setEnabled(activity.mPaintView.hasStrokes);
        activity.mClearView.setEnabled(activity.mPaintView.hasStrokes);
        ImageView undoView = activity.mUndoView;
        StringBuilders.tintImage(activity.activity, activity.mPaintView.hasStrokes ? 2131099713 : 2131099924, undoView);
        ImageView clearView = activity.mClearView;
        // The condition is inverted relative to the undo line but picks the same colour in each
        // case.
        StringBuilders.tintImage(activity.activity, !activity.mPaintView.hasStrokes ? 2131099924 : 2131099713, clearView);
    }
}
