/*
 * Runnable that hides the preview activity's progress through disimissProgress and then shows a
 * fixed toast, reaching the activity through the SnapshotWebViewClient's this$0 field.
 */
package app.listener;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.JiziPreviewActivity;

public final class SnapshotFailedTask implements Runnable {
    public final JiziPreviewActivity.SnapshotWebViewClient holder;

    public SnapshotFailedTask(JiziPreviewActivity.SnapshotWebViewClient snapshotWebViewClient) {
        this.holder = snapshotWebViewClient;
    }

    @Override
    public final void run() {
        holder.this$0.disimissProgress();
        ToastUtils.show(holder.this$0.activity, "\u83b7\u53d6\u622a\u56fe\u5931\u8d25");
    }
}
