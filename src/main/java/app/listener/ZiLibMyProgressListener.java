/*
 * Hands each integer progress value from the request body to the library activity's
 * updateUploadProgress, wrapped in runOnUiThread so the update runs on the UI thread whichever
 * thread reports it.
 */
package app.listener;

import com.galvator.mbsf.activity.ZiLibMyActivity;
import com.galvator.mbsf.api.ProgressRequestBody;

// Forwards upload progress to the activity on the UI thread
public final class ZiLibMyProgressListener implements ProgressRequestBody.ProgressListener {

    public final ZiLibMyActivity activity;

    public ZiLibMyProgressListener(ZiLibMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int progress) {
        ZiLibMyActivity host = this.activity;
        host.runOnUiThread(() -> host.updateUploadProgress(progress));
    }
}
