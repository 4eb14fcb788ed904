/*
 * Turns upload byte counts into a whole percentage and hands it, with the done flag, to the
 * activity's updateProgress on the UI thread.
 */
package app.listener;

import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.common.NetworkClient;

public final class BigZitieProgressListener implements NetworkClient.ProgressListener {
    public final BigZitieActivity activity;

    @Override
    public final void onProgress(final long bytesWritten, final long contentLength, final boolean done) {
        final BigZitieActivity activity = this.activity;
        // Float math keeps the fraction before scaling, so 512 of 2048 bytes gives 25. A
        // contentLength of 0 gives infinity or NaN before the int cast.
        final int progress = (int) (bytesWritten * 100.0f / contentLength);
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.updateProgress(done, progress);
            }
        });
    }

    public BigZitieProgressListener(BigZitieActivity bigZitieActivity) {
        this.activity = bigZitieActivity;
    }
}
