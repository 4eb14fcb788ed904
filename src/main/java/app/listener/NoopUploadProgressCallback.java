/*
 * One shared upload progress callback that accepts bytes written and content length and ignores
 * both.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;

public final class NoopUploadProgressCallback implements FileRequestBody.Callback {

    public static final NoopUploadProgressCallback instance = new NoopUploadProgressCallback();

    @Override
    public final void onLoading(long bytesWritten, long contentLength) {
    }
}
