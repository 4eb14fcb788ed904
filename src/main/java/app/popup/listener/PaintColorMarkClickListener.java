/*
 * Click handler for the view_paint_color_black swatch of PaintColorPopup: it stores the popup's
 * own paintColor as the GX paint color, paints the MarkView with it, refreshes the marks and
 * closes the popup.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MarkView;

public final class PaintColorMarkClickListener implements View.OnClickListener {

    public final PaintColorPopup host;
    public final Context context;
    public final MarkView markView;
    public final View view;

    public PaintColorMarkClickListener(PaintColorPopup host, Context context, MarkView markView, View view) {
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
        // host.paintColor is the resource color read in the popup's constructor and painted onto
        // this swatch, so after this click updateSelection matches its first branch and shows
        // iv_red_color.
        MySPUtils.putGXPaintColor(context, host.paintColor);
        markView.setPaintColor(host.paintColor);
        host.updateSelection(targetView);
        host.dismiss();
    }
}
