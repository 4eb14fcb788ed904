package app.listener;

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
        // the shoot controls. 0 is VISIBLE and 8 is GONE.
        if (visible) {
            activity.cameraPreview.stopPreview();
            activity.cameraPreview.setVisibility(8);
            activity.shootLayout.setVisibility(8);
            activity.cropLayout.setVisibility(0);
        } else {
            activity.cameraPreview.startPreview();
            activity.cameraPreview.setVisibility(0);
            activity.shootLayout.setVisibility(0);
            activity.cropLayout.setVisibility(8);
        }
    }
}
