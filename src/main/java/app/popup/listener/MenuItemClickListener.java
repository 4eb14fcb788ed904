/*
 * Handles a tap on an item of the menu list shown by a MenuPopView: it closes that view's popup,
 * then reports the tapped adapter position to the menu listener registered on the view.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.popupview.MenuPopView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements OnItemClickListener {
    public final MenuPopView menuPopView;

    public MenuItemClickListener(MenuPopView menuPopView) {
        this.menuPopView = menuPopView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        MenuPopView menuPopView = this.menuPopView;
        Intrinsics.checkNotNullParameter(menuPopView, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "$noName_0");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        // Dismissing comes first, so the popup is already closing when the listener runs; a null
        // popup is skipped.
        com.qmuiteam.qmui.widget.popup.QMUIBasePopup popup = menuPopView.popup;
        if (popup != null) {
            popup.dismiss();
        }
        MenuPopView.OnMenuClickListener onMenuClickListener = menuPopView.getListener();
        if (onMenuClickListener != null) {
            onMenuClickListener.onClick(pos);
        } else {
            // With no listener set, the click ends in Kotlin's
            // UninitializedPropertyAccessException instead of being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
    }
}
