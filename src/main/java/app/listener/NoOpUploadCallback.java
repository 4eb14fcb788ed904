/*
 * Shared upload progress callback that ignores every current and total value it is given.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;

public final class NoOpUploadCallback implements FileRequestBody.Callback {
    public static final NoOpUploadCallback instance = new NoOpUploadCallback();

    @Override
    public final void onLoading(long current, long total) {
    }
}
