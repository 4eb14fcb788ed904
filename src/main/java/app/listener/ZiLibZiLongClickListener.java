/*
 * Opens a delete popup for a long-pressed library item that has a glyph, and sends the delete tap
 * back to the activity with the popup, the glyph and the pressed view.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import app.util.TooltipFactory;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.ZiLibZiListActivity;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.bean.ZiLibDetailBean;

// Long press on an item with a glyph shows a delete popup
public final class ZiLibZiLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final ZiLibZiListActivity activity;

    public ZiLibZiLongClickListener(ZiLibZiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ZiLibZiListActivity act = this.activity;
        Object item = act.mAdapter.getItem(position);
        // The adapter item is cast to ZiLibDetailBean, so every item in mAdapter must be of that
        // type or the cast throws.
        ZiBean zi = ((ZiLibDetailBean)item).getGlyph();
        boolean handled = true;
        // Returning false leaves a long press on an item without a glyph unconsumed; returning
        // true marks the press as handled.
        if (zi == null) {
            handled = false;
        } else {
            View popupView = View.inflate(act.activity, 2131493145, null);
            TextView deleteBtn = (TextView)popupView.findViewById(2131297371);
            deleteBtn.setText("\u5220\u9664");
            // -65536 is 0xFFFF0000, opaque red.
            deleteBtn.setTextColor(-65536);
            // 8 dp of horizontal and 2 dp of vertical padding, converted to pixels.
            deleteBtn.setPadding(app.util.ScreenUtils.dpToPx(8), app.util.ScreenUtils.dpToPx(2), app.util.ScreenUtils.dpToPx(8), app.util.ScreenUtils.dpToPx(2));
            QMUINormalPopup popupDialog = TooltipFactory.createTooltip(popupView, -2, -2, true);
            popupDialog.show(view);
            // The listener is set on the whole popup view, so a tap anywhere in it calls
            // onDeletePopupClick.
            popupView.setOnClickListener(v -> activity.onDeletePopupClick(popupDialog, zi, view, v));
        }
        return handled;
    }
}
