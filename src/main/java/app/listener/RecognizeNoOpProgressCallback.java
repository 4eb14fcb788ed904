/*
 * Shared stateless FileRequestBody callback whose onLoading ignores the current and total values
 * it receives.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;

public final class RecognizeNoOpProgressCallback implements FileRequestBody.Callback {
    public static final RecognizeNoOpProgressCallback INSTANCE = new RecognizeNoOpProgressCallback();

    @Override
    public final void onLoading(long current, long total) {
        // Upload progress is ignored.
    }
}
