/*
 * Shared stateless FileRequestBody callback whose onLoading ignores both the current and total
 * values.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;

public final class JiziNoOpProgressCallback implements FileRequestBody.Callback {
    public static final JiziNoOpProgressCallback INSTANCE = new JiziNoOpProgressCallback();

    @Override
    public final void onLoading(long current, long total) {
        // Upload progress is ignored.
    }
}
