/*
 * Runnable that carries one progress value to the cropper callback's onProgress; the value is
 * fixed when the runnable is built, not read from the cropper when it runs.
 */
package app.worker;

import com.galvator.mbsf.common.VideoCropper;

public final class CropProgressNotifier implements Runnable {
    public final VideoCropper cropper;
    public final int progress;

    public CropProgressNotifier(VideoCropper videoCropper, int progress) {
        this.cropper = videoCropper;
        this.progress = progress;
    }

    @Override
    public void run() {
        VideoCropper videoCropper = this.cropper;
        int progress = this.progress;
        VideoCropper.CropCallback cropCallback = videoCropper.callback;
        // Nothing happens if no callback is set at run time.
        if (cropCallback != null) {
            cropCallback.onProgress(progress);
        }
    }
}
