/*
 * Listens for frames from an ImageReader: it takes the newest frame, reads the buffer of its first
 * plane when one exists, and closes the frame in the finally block. Any exception is swallowed.
 */
package app.widget;

import android.media.Image;
import android.media.ImageReader;

import com.galvator.mbsf.widget.CustomCameraView;

import java.nio.ByteBuffer;

/** CustomCameraView 的 OnImageAvailableListener: 读取最新一帧后关闭。 */
public final class CameraImageAvailableListener implements ImageReader.OnImageAvailableListener {

    public final CustomCameraView cameraView;

    public CameraImageAvailableListener(final CustomCameraView view) {
        this.cameraView = view;
    }

    @Override
    public final void onImageAvailable(final ImageReader reader) {
        Image image = null;
        try {
            // acquireLatestImage skips older queued frames, and it returns null when no frame is
            // waiting, which the next check handles.
            image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Image.Plane[] planes = image.getPlanes();
            if (planes != null && planes.length != 0) {
                ByteBuffer buffer = planes[0].getBuffer();
                buffer.get(new byte[buffer.remaining()]);
            }
        } catch (Exception ignored) {
        } finally {
            // Closing in finally also covers the exception path. A frame that is never closed
            // keeps one of the reader's image slots busy.
            if (image != null) {
                image.close();
            }
        }
    }
}
