/*
 * When run, gives moveId to the enclosing dialog's mHelper and then shows the favorite popup at
 * the dialog's anchor. The id is set first, so the popup works with this move.
 */
package app.widget;

import com.galvator.mbsf.widget.OpenVideoDialog;

public final class FavoritePopupRunnable implements Runnable {
    public final OpenVideoDialog.VideoWebViewClient owner;
    public final String moveId;

    public FavoritePopupRunnable(OpenVideoDialog.VideoWebViewClient owner, String moveId) {
        this.owner = owner;
        this.moveId = moveId;
    }

    @Override
    public final void run() {
        owner.this$0.mHelper.setMoveId(moveId);
        owner.this$0.mHelper.showFavoritePopup(owner.this$0.anchor);
    }
}
