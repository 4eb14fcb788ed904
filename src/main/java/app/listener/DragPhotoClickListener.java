/*
 * Click handler for DragPhotoActivity that closes the screen without a transition animation, but
 * only while the photo is scaled above 1.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.DragPhotoActivity;

public final class DragPhotoClickListener implements View.OnClickListener {
    public final DragPhotoActivity activity;

    @Override
    public final void onClick(View view) {
        DragPhotoActivity dragPhotoActivity = activity;
        if (dragPhotoActivity.mDragPhotoView.getScale() > 1.0f) {
            dragPhotoActivity.finish();
            // Passing 0, 0 right after finish() suppresses the exit animation.
            dragPhotoActivity.overridePendingTransition(0, 0);
        }
    }

    public DragPhotoClickListener(DragPhotoActivity dragPhotoActivity) {
        this.activity = dragPhotoActivity;
    }
}
