/*
 * Forwards a color picked in the brush popup to the BigZitieActivity paint view through
 * setPaintColor, so later strokes use that color.
 */
package app.listener;

import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.popupview.BrushPopView;

public final class BigZitieBrushCallback implements BrushPopView.Callback {
    public final BigZitieActivity activity;

    @Override
    public final void callback(int i) {
        activity.mPaintView.setPaintColor(i);
    }

    public BigZitieBrushCallback(BigZitieActivity bigZitieActivity) {
        this.activity = bigZitieActivity;
    }
}
