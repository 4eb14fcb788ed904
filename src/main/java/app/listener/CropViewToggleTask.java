/*
 * Switches the camera crop activity between live preview with shoot controls and the crop layout,
 * depending on a flag fixed at construction. It changes views, and CropRunnable posts it through
 * runOnUiThread.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.CameraCropActivity;

public final class CropViewToggleTask implements Runnable {
    public final CameraCropActivity activity;
    public final boolean visible;

    public CropViewToggleTask(CameraCropActivity cameraCropActivity, boolean visible) {
        this.activity = cameraCropActivity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // true stops the preview and shows the crop layout. false restarts the preview and shows
        // the shoot controls.
        if (visible) {
            // The preview is stopped before its view is hidden here, and in the other branch it is
            // restarted before being shown again.
            activity.cameraPreview.stopPreview();
            activity.cameraPreview.setVisibility(View.GONE);
            activity.shootLayout.setVisibility(View.GONE);
            activity.cropLayout.setVisibility(View.VISIBLE);
        } else {
            activity.cameraPreview.startPreview();
            activity.cameraPreview.setVisibility(View.VISIBLE);
            activity.shootLayout.setVisibility(View.VISIBLE);
            activity.cropLayout.setVisibility(View.GONE);
        }
    }
}
