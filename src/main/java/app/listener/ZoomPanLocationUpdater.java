/*
 * A Runnable that reads x, y, width and height from the CropLayoutListener's this$0 when it runs.
 * The label therefore shows the values at that moment, not the values from when it was built.
 */
package app.listener;

import com.galvator.mbsf.activity.VideoClipActivity;

/**
 * Builds the same text as ZoomLocationUpdater, but from the VideoClipActivity.CropLayoutListener
 * listener. Both write tv_location.
 */
public final class ZoomPanLocationUpdater implements Runnable {
    public final VideoClipActivity.CropLayoutListener listener;
    /**
     * Must hold at least two strings, because index 0 and index 1 are printed after the box.
     */
    public final String[] labels;

    public ZoomPanLocationUpdater(VideoClipActivity.CropLayoutListener listener, String[] videoSize) {
        this.listener = listener;
        this.labels = videoSize;
    }

    @Override
    public final void run() {
        VideoClipActivity.CropLayoutListener listener = this.listener;
        String[] labels = this.labels;
        // The (int) casts drop fractions, so a width of 300.9 prints as 300.
        listener.this$0.tv_location.setText(new StringBuilder("[").append((int) listener.this$0.x).append(", ")
                .append((int) listener.this$0.y).append(", ").append((int) listener.this$0.width).append(" x ")
                .append((int) listener.this$0.height).append("]    ").append(labels[0]).append(" x ").append(labels[1]).toString());
    }
}
