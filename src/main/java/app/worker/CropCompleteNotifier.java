/*
 * Runnable posted to the cropper's main handler when cropping finishes; it reports completion to
 * the cropper's callback, if one is set.
 */
package app.worker;

import com.galvator.mbsf.common.VideoCropper;

public final class CropCompleteNotifier implements Runnable {
    public final VideoCropper cropper;

    public CropCompleteNotifier(VideoCropper videoCropper) {
        this.cropper = videoCropper;
    }

    @Override
    public void run() {
        VideoCropper videoCropper = this.cropper;
        VideoCropper.CropCallback cropCallback = videoCropper.callback;
        if (cropCallback != null) {
            // Progress is raised to 100 first when the last reported value was lower, so listeners
            // see 100 before onSuccess.
            if (videoCropper.lastProgress < 100) {
                cropCallback.onProgress(100);
            }
            this.cropper.callback.onSuccess(this.cropper.outputPath);
        }
    }
}
