/*
 * Toggles the camera torch using the preview's shared camera and parameters. It picks the off mode
 * when flashOn is set and the torch mode otherwise. Nothing changes if the camera is not open, the
 * device lists no flash modes, or the wanted mode is not supported.
 */
package app.widget;

import android.hardware.Camera;

import java.util.List;

public class FlashToggleTask implements Runnable {
    public final CameraPreview controller;

    public FlashToggleTask(CameraPreview controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Returns before touching the parameters when no camera is open.
        if (controller.camera == null || controller.cameraParameters == null) return;
        try {
            List<String> flashModes = controller.cameraParameters.getSupportedFlashModes();
            if (flashModes == null || flashModes.isEmpty()) return;

            String wantedMode = controller.flashOn ?
                Camera.Parameters.FLASH_MODE_OFF :
                Camera.Parameters.FLASH_MODE_TORCH;

            if (!flashModes.contains(wantedMode)) return;

            controller.cameraParameters.setFlashMode(wantedMode);
            controller.camera.setParameters(controller.cameraParameters);
            // The flag flips only after setParameters returns, so a thrown exception leaves
            // flashOn as it was.
            controller.flashOn = !controller.flashOn;
        } catch (Exception e) {
            // 静默处理闪光灯模式设置失败
        }
    }
}
