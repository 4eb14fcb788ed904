/*
 * Click handler that stores the fixed color -65536 as the GX paint color, applies it to the
 * MarkView, refreshes the popup's check marks and closes the popup. PaintColorPopup binds it to
 * the view_paint_color_red swatch.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MarkView;

public final class BlackPaintClickListener implements View.OnClickListener {

    public final PaintColorPopup host;
    public final Context context;
    public final MarkView markView;
    public final View view;

    public BlackPaintClickListener(PaintColorPopup host, Context context, MarkView markView, View view) {
        this.host = host;
        this.context = context;
        this.markView = markView;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        PaintColorPopup host = this.host;
        Context context = this.context;
        MarkView markView = this.markView;
        View targetView = this.view;
        MySPUtils.putGXPaintColor(context, -65536);
        markView.setPaintColor(-65536);
        // updateSelection reads the color back from MySPUtils, so the put above must come first;
        // for -65536 it shows iv_default_color and hides the other two marks.
        host.updateSelection(targetView);
        host.dismiss();
    }
}
