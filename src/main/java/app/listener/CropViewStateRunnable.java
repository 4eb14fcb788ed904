/*
 * Calls the crop activity's processViewState with false, reaching the activity through the bitmap
 * target that created this runnable.
 */
package app.listener;

public final class CropViewStateRunnable implements Runnable {

    public final RecognizeCropBitmapTarget owner;

    public CropViewStateRunnable(RecognizeCropBitmapTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.processViewState(false);
    }
}
