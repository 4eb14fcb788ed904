/*
 * Both long values are captured by the lambda and passed unchanged to updateUploadProgress;
 * posting through mRefreshLayout queues the call on that view's message queue, so it runs after
 * this callback returns.
 */
package app.listener;

import com.galvator.mbsf.activity.VideoListActivity;
import com.galvator.mbsf.api.FileRequestBody;

// Forwards upload progress to the activity on the UI thread
public final class VideoListUploadProgressCallback implements FileRequestBody.Callback {

    public final VideoListActivity activity;

    public VideoListUploadProgressCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoading(long bytesWritten, long contentLength) {
        VideoListActivity host = this.activity;
        host.mRefreshLayout.post(() -> host.updateUploadProgress(bytesWritten, contentLength));
    }
}
