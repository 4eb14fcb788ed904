/*
 * Runnable that applies a scale fixed at construction to the mImageView of the WritingActivity
 * reached through the target's this$0 reference.
 */
package app.listener;

import com.galvator.mbsf.activity.WritingActivity;

public final class WritingScaleRunnable implements Runnable {
    public final WritingActivity.ImageLoadTarget owner;
    public final float scale;

    public WritingScaleRunnable(WritingActivity.ImageLoadTarget target, float scale) {
        this.owner = target;
        this.scale = scale;
    }

    @Override
    public final void run() {
        owner.this$0.mImageView.setScale(scale);
    }
}
