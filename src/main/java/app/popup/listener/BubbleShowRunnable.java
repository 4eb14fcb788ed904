package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziFavPopView;
import com.galvator.mbsf.widget.CustomBubbleDialog;

public final class BubbleShowRunnable implements Runnable {
    public final JiziFavPopView.ItemClickListener itemListener;
    public final View anchor;
    public final CustomBubbleDialog bubbleDialog;

    public BubbleShowRunnable(JiziFavPopView.ItemClickListener itemListener, View anchor, CustomBubbleDialog bubbleDialog) {
        this.itemListener = itemListener;
        this.anchor = anchor;
        this.bubbleDialog = bubbleDialog;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        bubbleDialog.setClickedView(anchor);
        int x;
        int y;
        // Rotated layout shows the bubble beside the view, otherwise at its center
        if (itemListener.this$0.isRotation90) {
            bubbleDialog.setPosition(4);
            // Example: a view at x 300 with width 80 gives x 220, one width to the left of its
            // left edge, at the view's top y.
            x = location[0] - anchor.getMeasuredWidth();
            y = location[1];
        } else {
            bubbleDialog.setPosition(2);
            // Example: a view at (100, 400) sized 80 by 60 gives the point (140, 430), its center.
            x = anchor.getMeasuredWidth() / 2 + location[0];
            int top = location[1];
            y = anchor.getMeasuredHeight() / 2 + top;
        }
        bubbleDialog.setLocation(x, y);
        bubbleDialog.setOffset(0);
        bubbleDialog.show();
    }
}
