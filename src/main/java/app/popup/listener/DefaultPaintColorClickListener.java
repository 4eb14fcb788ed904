/*
 * Click handler for the view_paint_color_default swatch: it resolves one resource color, stores it
 * as the GX paint color, paints the MarkView with it, then refreshes the panel's marks and closes
 * the popup.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MarkView;

public final class DefaultPaintColorClickListener implements View.OnClickListener {

    public final PaintColorPopup host;
    public final Context context;
    public final MarkView markView;
    public final View view;

    public DefaultPaintColorClickListener(PaintColorPopup host, Context context, MarkView markView, View view) {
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
        // The resource color is resolved twice, once for storage and once for the MarkView; both
        // calls read the same resource, so the two values match.
        MySPUtils.putGXPaintColor(context, ContextCompat.getColor(context, 2131099713));
        markView.setPaintColor(ContextCompat.getColor(context, 2131099713));
        // Which mark updateSelection shows depends on whether this resource color equals
        // paintColor or one of the two fixed values it tests.
        host.updateSelection(targetView);
        host.dismiss();
    }
}
