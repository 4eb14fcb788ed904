/*
 * Runnable from ZuoPinVideoActivity's video web client that passes a moveId to the activity's
 * mHelper, then shows its favorite popup anchored at anchor.
 */
package app.listener;

import com.galvator.mbsf.activity.ZuoPinVideoActivity;

public final class ZuoPinFavoriteRunnable implements Runnable {
    public final ZuoPinVideoActivity.VideoWebViewClient owner;
    public final String moveId;

    public ZuoPinFavoriteRunnable(ZuoPinVideoActivity.VideoWebViewClient client, String moveId) {
        this.owner = client;
        this.moveId = moveId;
    }

    @Override
    public final void run() {
        // The id is set before the popup is shown, so the popup works on this id and not a
        // previous one.
        owner.this$0.mHelper.setMoveId(moveId);
        owner.this$0.mHelper.showFavoritePopup(owner.this$0.anchor);
    }
}
