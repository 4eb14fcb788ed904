/*
 * Stateless upload-progress callback that discards every report, for use where a callback must be
 * supplied but progress is not shown; INSTANCE is shared.
 */
package app.listener2;

import com.galvator.mbsf.api.FileRequestBody;

public final class EmptyUploadCallback implements FileRequestBody.Callback {
    public static final EmptyUploadCallback INSTANCE = new EmptyUploadCallback();

    public EmptyUploadCallback() {
    }

    @Override // com.galvator.mbsf.api.FileRequestBody.Callback
    public final void onLoading(long current, long total) {
        // Upload progress is ignored.
    }
}
