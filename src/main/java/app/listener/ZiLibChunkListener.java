/*
 * Relays each response chunk from NetworkClient to the activity's handleChunk on the UI thread.
 */
package app.listener;

import com.galvator.mbsf.activity.ZiLibMyActivity;
import com.galvator.mbsf.common.NetworkClient;

public final class ZiLibChunkListener implements NetworkClient.ResponseChunkListener {
    public final ZiLibMyActivity activity;

    public ZiLibChunkListener(ZiLibMyActivity ziLibMyActivity) {
        this.activity = ziLibMyActivity;
    }

    @Override
    public final void onChunk(String chunk) {
        ZiLibMyActivity activity = this.activity;
        // runOnUiThread runs the call at once when already on the UI thread and posts it
        // otherwise, so handleChunk can touch views.
        activity.runOnUiThread(() -> activity.handleChunk(chunk));
    }
}
