/*
 * Supplies one shared upload progress callback whose onProgress ignores every current and total
 * value it receives.
 */
package app.network.progress;

import com.galvator.mbsf.api.MyRequestBody;

public final class NoOpUploadProgress implements MyRequestBody.Callback {
    public static final NoOpUploadProgress INSTANCE = new NoOpUploadProgress();

    @Override
    public void onProgress(long current, long total) {
    }
}
