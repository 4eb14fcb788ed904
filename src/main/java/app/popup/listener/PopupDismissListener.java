/*
 * Dismiss hook for an EditPopView's window: when the window closes it sets the view's dirty flag
 * to true and does nothing else.
 */
package app.popup.listener;

import android.widget.PopupWindow;

import com.galvator.mbsf.popupview.EditPopView;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final EditPopView popView;

    public PopupDismissListener(EditPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onDismiss() {
        popView.dirty = true;
    }
}
