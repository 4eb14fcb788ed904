/*
 * Runnable that passes a crop failure's exception to the cropper's callback; VideoCropTask posts
 * it to the cropper's main handler, so onFailure runs on that handler's thread.
 */
package app.worker;

import com.galvator.mbsf.common.VideoCropper;

public final class CropErrorNotifier implements Runnable {
    public final VideoCropper cropper;
    public final Exception exception;

    public CropErrorNotifier(VideoCropper videoCropper, Exception exception) {
        this.cropper = videoCropper;
        this.exception = exception;
    }

    @Override
    public void run() {
        VideoCropper videoCropper = this.cropper;
        Exception error = this.exception;
        VideoCropper.CropCallback cropCallback = videoCropper.callback;
        // With no callback set, the error is not reported anywhere.
        if (cropCallback != null) {
            cropCallback.onFailure(error);
        }
    }
}
