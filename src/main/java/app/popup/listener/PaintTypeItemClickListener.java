/*
 * Item-click handler for the paint-type grid of PaintColorPopup. It toggles the stored GX paint
 * type, applies the same type to the MarkView, shows or hides the MarkView to match and closes the
 * popup.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MarkView;

public final class PaintTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final PaintColorPopup host;
    public final Context context;
    public final MarkView markView;

    public PaintTypeItemClickListener(PaintColorPopup host, Context context, MarkView markView) {
        this.host = host;
        this.context = context;
        this.markView = markView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PaintColorPopup host = this.host;
        Context context = this.context;
        MarkView markView = this.markView;
        int visibility;
        // Tapping the type already stored clears it, so the grid works as a toggle. With 3 stored,
        // tapping cell 3 stores -1 and hides the MarkView, while tapping cell 5 stores 5 and shows
        // it.
        if (MySPUtils.getGXPaintType(context) == position) {
            MySPUtils.putGXPaintType(context, -1);
            markView.setPaintType(-1);
            visibility = View.GONE;
        } else {
            MySPUtils.putGXPaintType(context, position);
            markView.setPaintType(position);
            visibility = View.VISIBLE;
        }
        markView.setVisibility(visibility);
        host.dismiss();
    }
}
