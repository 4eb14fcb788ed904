/*
 * Runnable that switches the crop activity owned by its CameraCropImageTarget into crop mode by
 * posting a CropViewToggleTask with true to the UI thread.
 */
package app.listener;

import com.galvator.mbsf.activity.CameraCropActivity;

public final class CropRunnable implements Runnable {
    public final CameraCropImageTarget owner;

    public CropRunnable(CameraCropImageTarget cameraCropImageTarget) {
        this.owner = cameraCropImageTarget;
    }

    @Override
    public final void run() {
        CameraCropActivity activity = owner.activity;
        activity.runOnUiThread(new CropViewToggleTask(activity, true));
    }
}
