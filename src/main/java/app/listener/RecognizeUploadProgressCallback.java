/*
 * Clears HomeFragment's static hasUpdate flag on every upload progress report, ignoring both byte
 * counts; RecognizeCropBitmapTarget is what sets it true.
 */
package app.listener;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.fragment.HomeFragment;

public final class RecognizeUploadProgressCallback implements FileRequestBody.Callback {

    public static final RecognizeUploadProgressCallback instance = new RecognizeUploadProgressCallback();

    @Override
    public final void onLoading(long bytesWritten, long contentLength) {
        HomeFragment.hasUpdate = false;
    }
}
