/*
 * A Runnable that writes the crop box and the video size into the activity's tv_location text.
 */
package app.listener;

import com.galvator.mbsf.activity.VideoClipActivity;

public final class ZoomLocationUpdater implements Runnable {
    public final VideoClipActivity.CropFrameListener listener;
    /**
     * Must hold at least two entries, because labels[0] and labels[1] are printed as the size.
     */
    public final String[] labels;

    public ZoomLocationUpdater(VideoClipActivity.CropFrameListener listener, String[] videoSize) {
        this.listener = listener;
        this.labels = videoSize;
    }

    @Override
    public final void run() {
        VideoClipActivity.CropFrameListener listener = this.listener;
        String[] labels = this.labels;
        // For example, x 10.7, y 20, width 300, height 400 and labels "1920", "1080" give "[10,
        // 20, 300 x 400]    1920 x 1080", because the (int) casts drop fractions.
        listener.this$0.tv_location.setText(new StringBuilder("[").append((int) listener.this$0.x).append(", ")
                .append((int) listener.this$0.y).append(", ").append((int) listener.this$0.width).append(" x ")
                .append((int) listener.this$0.height).append("]    ").append(labels[0]).append(" x ").append(labels[1]).toString());
    }
}
