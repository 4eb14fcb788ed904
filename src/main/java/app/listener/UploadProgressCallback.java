/*
 * A stateless FileRequestBody.Callback, shared through the single INSTANCE, for uploads that do
 * not need progress reports.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;

public final class UploadProgressCallback implements FileRequestBody.Callback {
    public static final UploadProgressCallback INSTANCE = new UploadProgressCallback();

    @Override
    public final void onLoading(long current, long total) {
        // Progress is ignored.
    }
}
