/*
 * Carries a target width and height from CameraPreview.configureCamera, which runs on the camera
 * thread, to the UI thread through View.post. When run, it writes that size into the preview's
 * layout params.
 */
package app.widget;

import android.view.ViewGroup;

/** CameraPreview 的布局调整 Runnable: 按计算出的宽高更新 layout 参数。 */
public class CameraLayoutRunnable implements Runnable {

    public final CameraPreview preview;
    public final int layoutWidth;
    public final int layoutHeight;
    public final int viewWidth;
    public final int viewHeight;

    public CameraLayoutRunnable(
            final CameraPreview preview,
            final int layoutWidth,
            final int layoutHeight,
            final int viewWidth,
            final int viewHeight
    ) {
        this.preview = preview;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * Runs on the UI thread. If the preview has no layout params yet, nothing changes, and the
     * size waits for the next configureCamera call.
     */
    @Override
    public void run() {
        ViewGroup.LayoutParams lp = preview.getLayoutParams();
        if (lp != null) {
            lp.width = layoutWidth;
            lp.height = layoutHeight;
            preview.setLayoutParams(lp);
        }
    }
}
