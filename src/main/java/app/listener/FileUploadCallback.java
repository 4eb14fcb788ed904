/*
 * Shared progress callback for FileRequestBody that ignores every progress update.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;

public final class FileUploadCallback implements FileRequestBody.Callback {
    /**
     * Has no state, so one instance serves every caller.
     */
    public static final FileUploadCallback INSTANCE = new FileUploadCallback();

    @Override
    public final void onLoading(long current, long total) {
    }
}
