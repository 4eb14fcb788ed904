/*
 * BrushPopView callback that applies the int color chosen in the popup, unchanged, as the paint
 * color of WritingActivity's mPaintView.
 */
package app.listener;

import com.galvator.mbsf.activity.WritingActivity;
import com.galvator.mbsf.popupview.BrushPopView;

public final class WritingBrushColorListener implements BrushPopView.Callback {
    public final WritingActivity activity;

    public WritingBrushColorListener(WritingActivity writingActivity) {
        this.activity = writingActivity;
    }

    @Override
    public final void callback(int color) {
        activity.mPaintView.setPaintColor(color);
    }
}
