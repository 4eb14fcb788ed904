/*
 * Runnable that calls saveSnapshot on the JiziPreviewActivity reached through the
 * SnapshotWebViewClient's this$0 field.
 */
package app.listener;

import com.galvator.mbsf.activity.JiziPreviewActivity;

public final class SnapshotSaveTask implements Runnable {
    public final JiziPreviewActivity.SnapshotWebViewClient holder;

    public SnapshotSaveTask(JiziPreviewActivity.SnapshotWebViewClient snapshotWebViewClient) {
        this.holder = snapshotWebViewClient;
    }

    @Override
    public final void run() {
        holder.this$0.saveSnapshot();
    }
}
