/*
 * When the popup window is dismissed, scrolls the recognize screen's root layout back to x 0, y 0,
 * its unscrolled position.
 */
package app.listener;

import android.widget.PopupWindow;

import com.galvator.mbsf.activity.RecognizeActivity;

public final class RecognizeDismissListener implements PopupWindow.OnDismissListener {

    public final RecognizeActivity activity;

    public RecognizeDismissListener(RecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.ll_root.scrollTo(0, 0);
    }
}
