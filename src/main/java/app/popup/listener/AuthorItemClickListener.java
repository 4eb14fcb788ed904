/*
 * Handles a tap on one row of the author list popup. It writes the tapped author into the pop
 * view's author text, or a fixed fallback label when that author was already shown, and then
 * closes the popup. AuthorPopupClickListener creates a new instance for each popup it shows.
 */
package app.popup.listener;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvator.mbsf.popupview.JiziEditZiTiePopView;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorItemClickListener implements OnItemClickListener {
    public final JiziEditZiTiePopView popView;
    public final JiziEditZiTiePopView.AuthorAdapter authorAdapter;
    public final QMUINormalPopup popup;

    public AuthorItemClickListener(JiziEditZiTiePopView popView, JiziEditZiTiePopView.AuthorAdapter authorAdapter, QMUINormalPopup popup) {
        this.popView = popView;
        this.authorAdapter = authorAdapter;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // This is read before setText, so the comparison uses the label as it was before this tap.
        String current = popView.authorView.getText().toString();
        // Position i indexes the adapter's data. The cast relies on the adapter holding Strings,
        // which AuthorPopupClickListener supplies.
        String item = (String) authorAdapter.getItem(i);
        // Selecting the current author again switches back to "all"
        popView.authorView.setText(Intrinsics.areEqual(current, item) ? "\u5168\u90e8" : item);
        popup.dismiss();
    }
}
