/*
 * Keeps the drawing screen's undo and clear buttons in step with the paint view, re-reading
 * canUndo each time the view reports a change in its operations.
 */
package app.listener;

import android.widget.ImageView;

import app.support.outline.helper.StringBuilders;

import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.widget.pen.PaintView;

// Enables and tints the undo and clear buttons by the paint view's state
public final class BigZitieStepCallback implements PaintView.StepCallback {

    public final BigZitieActivity activity;

    public BigZitieStepCallback(BigZitieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOperateStatusChanged() {
        BigZitieActivity act = this.activity;
        boolean canUndo = act.mPaintView.canUndo;
        act.mUndoView.setEnabled(canUndo);
        // The clear button follows canUndo too, so clearing is offered exactly when undo is.
        act.mClearView.setEnabled(act.mPaintView.canUndo);
        ImageView undo = act.mUndoView;
        // Each button gets the first color resource when canUndo is true and the second otherwise.
        StringBuilders.tintImage(act.activity, 
            act.mPaintView.canUndo ? 2131099713 : 2131099924, undo);
        ImageView clear = act.mClearView;
        StringBuilders.tintImage(act.activity, 
            act.mPaintView.canUndo ? 2131099713 : 2131099924, clear);
    }

}
