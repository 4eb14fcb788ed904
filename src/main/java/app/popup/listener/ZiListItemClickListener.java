package app.popup.listener;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import android.view.View;
import android.widget.AdapterView;

import com.galvator.mbsf.popupview.ZiLibZiListPopView;

import java.util.List;

public final class ZiListItemClickListener implements AdapterView.OnItemClickListener {
    public final ZiLibZiListPopView popView;
    public final boolean isStroke;
    public final List list;
    public final QMUINormalPopup popup;

    public ZiListItemClickListener(ZiLibZiListPopView popView, boolean isStroke, List list, QMUINormalPopup popup) {
        this.popView = popView;
        this.isStroke = isStroke;
        this.list = list;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        (isStroke ? popView.strokeView : popView.pinyinView).setText((CharSequence) list.get(i));
        // The type is "stroke" or "pinyin", chosen by isStroke. The cast requires list items to be
        // Strings.
        popView.saveSort((String) list.get(i), isStroke ? "stroke" : "pinyin");
        popView.refreshSortViews();
        // The inner popup closes first, then the pop view that opened it.
        popup.dismiss();
        popView.dismiss();
    }
}
