/*
 * Sets the color chosen in the brush popup as the paint color of the glyph detail activity's mHw
 * view, passing the int unchanged.
 */
package app.listener;

import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.popupview.BrushPopView;

public final class GlyphDetailBrushCallback implements BrushPopView.Callback {

    public final GlyphDetailActivity activity;

    public GlyphDetailBrushCallback(GlyphDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int paintColor) {
        this.activity.mHw.setPaintColor(paintColor);
    }
}
