/*
 * Runnable that carries a text and an x/y position from the JiziEditNewActivity edit web client.
 * When run, it asks the outer activity (via this$0) to show its selection popup at that position.
 */
package app.listener;

import com.galvator.mbsf.activity.JiziEditNewActivity;

public final class JiziEditSelectRunnable implements Runnable {
    public final JiziEditNewActivity.EditWebViewClient owner;
    public final String text;
    public final int xPos;
    public final int yPos;

    public JiziEditSelectRunnable(JiziEditNewActivity.EditWebViewClient client, String text, int x, int y) {
        this.owner = client;
        this.text = text;
        this.xPos = x;
        this.yPos = y;
    }

    @Override
    public final void run() {
        owner.this$0.showSelectPop(text, xPos, yPos);
    }
}
