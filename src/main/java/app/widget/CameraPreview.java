/*
 * A SurfaceView that shows a Camera1 preview and takes photos. Opening, configuring, stopping and
 * capturing are posted to one HandlerThread through cameraHandler, so those camera calls run on
 * one thread in the order they were posted. configureCamera picks the preview and picture sizes
 * from the view size and device rotation, then posts a CameraLayoutRunnable so the view's aspect
 * matches the frames. Surface callbacks drive the lifecycle: surfaceChanged starts or restarts the
 * preview, and surfaceDestroyed stops it and releases the camera. The volatile previewing flag is
 * written on the camera thread and read on the UI thread, and it blocks a second open.
 */
package app.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 Camera1 API 的相机预览, 相机的打开、配置和拍照都在后台线程中执行.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.ErrorCallback {

    public SurfaceHolder surfaceHolder;
    public Camera camera;
    public Camera.Parameters cameraParameters;
    public HandlerThread cameraThread;
    public Handler cameraHandler;

    /**
     * -1 means no camera is open. closeCamera restores it. The two orientation helpers fall back
     * to rotation-only or zero results while it is -1.
     */
    public int cameraId = -1;
    /**
     * These defaults only hold until configureCamera reads back the preview size that the
     * parameters actually hold.
     */
    public int frameWidth = 1080;
    public int frameHeight = 1920;
    /**
     * Seeded with the full display size in the constructor, then replaced by the layout-param,
     * measured or actual size as each becomes available.
     */
    public int viewWidth, viewHeight;
    public int previewWidth, previewHeight;
    /**
     * Width and height are swapped relative to the preview size, giving the frame's portrait
     * extent.
     */
    public Rect previewRect = new Rect();
    public boolean flashOn = false;
    /**
     * Volatile because openCamera, stopPreview and the picture wrapper set it on the camera
     * thread, while startPreview, takePicture and surfaceChanged read it on the UI thread.
     */
    public volatile boolean previewing = false;

    public Context context;

    public CameraPreview(Context context) {
        super(context);
        this.context = context.getApplicationContext();

        // The screen size gives configureCamera nonzero view dimensions even if the camera opens
        // before layout has measured the view.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.heightPixels;
        }

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        // One thread is created per view. Every open, stop and capture request is queued here
        // until release quits it.
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
    }

    /**
     * Runs on the camera thread. It returns at once if a preview is already running, so repeated
     * start requests do not reopen the camera. An open that fails leaves camera null and returns
     * quietly. A failure while configuring or starting closes the camera so that the next call
     * starts fresh.
     */
    public static void openCamera(CameraPreview cameraPreview) {
        if (cameraPreview.previewing) {
            return;
        }
        if (cameraPreview.camera == null) {
            try {
                int numberOfCameras = Camera.getNumberOfCameras();
                if (numberOfCameras == 0) {
                    return;
                }

                int backCameraId = -1;
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        backCameraId = i;
                        break;
                    }
                }

                Camera camera = null;
                try {
                    // backCameraId stays -1 when no camera faces back, so camera 0 is opened
                    // instead.
                    if (backCameraId < numberOfCameras && backCameraId >= 0) {
                        camera = Camera.open(backCameraId);
                        cameraPreview.cameraId = backCameraId;
                    } else {
                        camera = Camera.open(0);
                        cameraPreview.cameraId = 0;
                    }
                } catch (RuntimeException e) {
                    return;
                }
                cameraPreview.camera = camera;
            } catch (Exception e) {
                return;
            }
        }
        // Also reached with a camera that is already open, as after surfaceChanged stops the
        // preview. Parameters are then recomputed for the new surface size before the preview
        // restarts.
        if (cameraPreview.camera != null) {
            try {
                cameraPreview.configureCamera();
                cameraPreview.camera.setPreviewDisplay(cameraPreview.surfaceHolder);
                cameraPreview.camera.setErrorCallback(cameraPreview);
                cameraPreview.camera.startPreview();
                cameraPreview.previewing = true;
            } catch (Exception e) {
                cameraPreview.closeCamera();
            }
        }
    }

    /**
     * Order matters: the view size is refreshed first because the size choice and the final layout
     * scaling both read it. Parameters are cached until closeCamera clears them, so a reconfigure
     * builds on the last applied set.
     */
    public final void configureCamera() {
        updateViewSize();
        if (cameraParameters == null) {
            cameraParameters = camera.getParameters();
        }
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        cameraParameters.setJpegQuality(80);

        int orientation = getDisplayOrientation();
        camera.setDisplayOrientation(orientation);

        int photoOrientation = getPhotoOrientation();
        cameraParameters.setRotation(photoOrientation);

        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Preview size is picked in tiers. First come sizes within 10% of the view's aspect ratio,
        // then sizes within 25%, then the largest size in the pixel range, and finally the first
        // supported size.
        Camera.Size bestPreviewSize = null;
        List<Camera.Size> supportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();
        int v_width = viewWidth;
        int v_height = viewHeight;

        if (supportedPreviewSizes != null && !supportedPreviewSizes.isEmpty()) {
            if (v_width > 0 && v_height > 0) {
                boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // Supported sizes are listed with the long side as width, so a tall portrait view
                // is flipped to compare like with like. For example, 1080x2160 becomes 2160x1080
                // with a ratio of 2.0.
                if (isPortrait && v_height > v_width) {
                    int temp = v_width;
                    v_width = v_height;
                    v_height = temp;
                }

                double viewRatio = (double) v_width / v_height;
                String.format("%.3f", viewRatio);

                List<Camera.Size> preferredSizes = new ArrayList<>();
                for (Camera.Size size : supportedPreviewSizes) {
                    int pixels = size.width * size.height;
                    double sizeRatio = (double) size.width / size.height;
                    // The difference is relative to the view ratio. For example, 1920x1080 has a
                    // ratio of 1.778 against 2.0, a difference of 0.111. That is too far for the
                    // first tier but passes the 25% tier.
                    double ratioDiff = Math.abs(sizeRatio - viewRatio) / viewRatio;
                    String.format("%.3f", sizeRatio);
                    String.format("%.3f", viewRatio);
                    String.format("%.1f%%", ratioDiff * 100);
                    // The bounds run from 307,200 to 3,686,400 pixels, which drops very small and
                    // very large sizes from the first two tiers.
                    if (pixels < 640 * 480 || pixels > 1920 * 1920) {
                        continue;
                    }
                    if (ratioDiff <= 0.1) {
                        preferredSizes.add(size);
                        String.format("%.1f%%", ratioDiff * 100);
                    } else {
                        String.format("%.1f%%", ratioDiff * 100);
                    }
                }

                if (!preferredSizes.isEmpty()) {
                    bestPreviewSize = chooseOptimalSize(preferredSizes, v_width, v_height);
                } else {
                    List<Camera.Size> acceptableSizes = new ArrayList<>();
                    for (Camera.Size size : supportedPreviewSizes) {
                        int pixels = size.width * size.height;
                        double sizeRatio = (double) size.width / size.height;
                        double ratioDiff = Math.abs(sizeRatio - viewRatio) / viewRatio;
                        if (pixels >= 640 * 480 && pixels <= 1920 * 1920 && ratioDiff <= 0.25) {
                            acceptableSizes.add(size);
                            String.format("%.1f%%", ratioDiff * 100);
                        }
                    }

                    if (!acceptableSizes.isEmpty()) {
                        bestPreviewSize = chooseOptimalSize(acceptableSizes, v_width, v_height);
                    } else {
                        int maxPixels = 0;
                        for (Camera.Size size : supportedPreviewSizes) {
                            int pixels = size.width * size.height;
                            if (pixels >= 640 * 480 && pixels <= 1920 * 1920) {
                                if (pixels > maxPixels) {
                                    maxPixels = pixels;
                                    bestPreviewSize = size;
                                }
                            }
                        }
                        // No size falls in the pixel range, so the first supported size is used as
                        // is.
                        if (bestPreviewSize == null) {
                            bestPreviewSize = supportedPreviewSizes.get(0);
                        }
                    }
                }
            } else {
                // With no usable view size, aspect matching is skipped and the first supported
                // size is taken.
                bestPreviewSize = supportedPreviewSizes.get(0);
            }
        }

        if (bestPreviewSize != null) {
            previewWidth = bestPreviewSize.width;
            previewHeight = bestPreviewSize.height;
            previewRect.set(0, 0, previewHeight, previewWidth);
            cameraParameters.setPreviewSize(previewWidth, previewHeight);
        }

        List<Camera.Size> supportedPictureSizes = cameraParameters.getSupportedPictureSizes();
        if (supportedPictureSizes != null && !supportedPictureSizes.isEmpty()) {
            // If no preview size was chosen and both values are still 0, the ratio is NaN. No
            // picture size then passes the 10% test, and the largest overall wins.
            double previewRatio = (double) previewWidth / previewHeight;
            String.format("%.3f", previewRatio);

            List<Camera.Size> preferredSizes = new ArrayList<>();
            for (Camera.Size size : supportedPictureSizes) {
                double sizeRatio = (double) size.width / size.height;
                double ratioDiff = Math.abs(sizeRatio - previewRatio) / previewRatio;
                String.format("%.3f", sizeRatio);
                String.format("%.1f%%", ratioDiff * 100);
                if (ratioDiff <= 0.1) {
                    preferredSizes.add(size);
                    String.format("%.1f%%", ratioDiff * 100);
                }
            }

            Camera.Size bestPictureSize;
            // The largest picture within 10% of the preview's aspect ratio is preferred so the
            // photo framing matches the preview. Otherwise the largest supported picture is used.
            if (!preferredSizes.isEmpty()) {
                int maxPixels = 0;
                bestPictureSize = null;
                for (Camera.Size size : preferredSizes) {
                    int pixels = size.width * size.height;
                    if (pixels > maxPixels) {
                        maxPixels = pixels;
                        bestPictureSize = size;
                    }
                }
            } else {
                int maxPixels = 0;
                bestPictureSize = null;
                for (Camera.Size size : supportedPictureSizes) {
                    int pixels = size.width * size.height;
                    if (pixels > maxPixels) {
                        maxPixels = pixels;
                        bestPictureSize = size;
                    }
                }
            }
            cameraParameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            String.format("%.3f", previewRatio);
        }

        try {
            // The size is read back from the parameters so that frameWidth and frameHeight reflect
            // what will be applied, even when no best size was chosen.
            Camera.Size selectedPreviewSize = cameraParameters.getPreviewSize();
            frameWidth = selectedPreviewSize.width;
            frameHeight = selectedPreviewSize.height;
        } catch (Exception ignored) {
        }

        // All the changes above reach the camera only here, in one setParameters call.
        camera.setParameters(cameraParameters);

        v_width = viewWidth;
        v_height = viewHeight;
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int fw = frameWidth;
        int fh = frameHeight;
        // Frames are landscape, so in portrait the frame sides are swapped before the view is
        // scaled.
        if (isPortrait) {
            int temp = fw;
            fw = fh;
            fh = temp;
        }

        // 按预览帧宽高比缩放视图: 竖屏保持宽度, 横屏保持高度
        int scaledWidth, scaledHeight;
        // In portrait, the view width is kept and the height follows the frame. For example, a
        // 1080-wide view with a 1920x1080 frame gives fw 1080, fh 1920, a scale of 1.778 and a
        // height of 1920. In landscape, the height is kept: a 1080-high view with 1920x1440 frames
        // becomes 1440 wide.
        if (isPortrait) {
            scaledWidth = v_width;
            float scale = ((float) fh) / fw;
            scaledHeight = (int) (scale * v_width);
        } else {
            scaledHeight = v_height;
            float scale = ((float) fw) / fh;
            scaledWidth = (int) (scale * v_height);
        }

        // configureCamera runs on the camera thread, so the layout change is posted to the view's
        // UI thread.
        post(new CameraLayoutRunnable(this, scaledWidth, scaledHeight, v_width, v_height));
    }

    /**
     * Builds the preview rotation from the display rotation and the sensor mounting. For a back
     * sensor at 90 with the display at 0, the result is 90. A front sensor at 270 gives (360 -
     * 270) % 360 = 90, which cancels the front camera's mirroring. With no camera id, only the
     * display rotation is undone.
     */
    private int getDisplayOrientation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        if (cameraId != -1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
        } else {
            result = (360 - degrees) % 360;
        }
        return result;
    }

    /**
     * Builds the JPEG rotation tag. Front cameras add the display rotation and back cameras
     * subtract it. For example, a back sensor at 90 with the display at 90 gives 0, and a front
     * sensor at 270 with the display at 90 also gives 0. It returns 0 when no camera is open.
     */
    private int getPhotoOrientation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || cameraId == -1) {
            return 0;
        }
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Picks the size whose area is closest to width times height, computed in long so large
     * products cannot overflow int. Ties go to the smaller sum of width and height differences.
     * For a 2160x1080 target (2,332,800), 1920x1080 (2,073,600, off by 259,200) beats 1280x720. An
     * empty list gives null.
     */
    public final Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height) {
        if (choices.isEmpty()) {
            return null;
        }
        long targetArea = (long) width * height;
        Camera.Size bestFit = choices.get(0);
        long minDiff = Math.abs((long) bestFit.width * bestFit.height - targetArea);

        for (Camera.Size size : choices) {
            long currentArea = (long) size.width * size.height;
            long areaDiff = Math.abs(currentArea - targetArea);
            if (areaDiff < minDiff || (areaDiff == minDiff && (Math.abs(size.width - width) + Math.abs(size.height - height)) < (Math.abs(bestFit.width - width) + Math.abs(bestFit.height - height)))) {
                bestFit = size;
                minDiff = areaDiff;
            }
        }
        return bestFit;
    }

    /**
     * stopPreview is queued before quitSafely, so the stop already in the queue still runs before
     * the looper ends. The join waits up to 3 seconds. On interruption, the thread and handler
     * fields are kept, and the interrupt flag is restored for the caller.
     */
    public void release() {
        stopPreview();

        if (cameraThread != null) {
            cameraThread.quitSafely();
            try {
                cameraThread.join(3000);
                cameraThread = null;
                cameraHandler = null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Dropping the cached parameters and the id makes the next open query the new camera from
     * scratch. previewing is not touched here, so callers reset it themselves.
     */
    public final void closeCamera() {
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception ignored) {
            }
            camera = null;
            cameraParameters = null;
            cameraId = -1;
        }
    }

    /**
     * The UI-side flag check is only a shortcut. openCamera checks again on the camera thread,
     * where the state is actually changed.
     */
    public void startPreview() {
        if (previewing) {
            return;
        }
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraPreview.openCamera(CameraPreview.this);
            }
        });
    }

    /**
     * The error and preview callbacks are detached before stopping, so onError cannot queue a
     * reopen during teardown. closeCamera in finally releases the camera even if stopPreview
     * throws.
     */
    public void stopPreview() {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    try {
                        camera.setErrorCallback(null);
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                        previewing = false;
                    } catch (Exception ignored) {
                    } finally {
                        closeCamera();
                    }
                }
            }
        });
    }

    /**
     * A null callback is ignored. Without a running preview, the callback gets nulls at once on
     * the calling thread. Otherwise the capture runs on the camera thread.
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        if (pictureCallback == null) {
            return;
        }
        if (camera == null || !previewing) {
            pictureCallback.onPictureTaken(null, null);
            return;
        }
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The state is checked again because a stop or error may have run on the
                    // camera thread after the UI-side check.
                    if (camera == null || !previewing) {
                        pictureCallback.onPictureTaken(null, null);
                        return;
                    }

                    // 拍照后重新开启预览, 再回调调用方
                    Camera.PictureCallback pictureCallbackWrapper = new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            if (camera != null) {
                                try {
                                    camera.startPreview();
                                    previewing = true;
                                } catch (Exception ignored) {
                                }
                            }
                            if (pictureCallback != null) {
                                pictureCallback.onPictureTaken(data, camera);
                            }
                        }
                    };

                    if (camera != null) {
                        try {
                            camera.enableShutterSound(false);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    camera.takePicture(null, null, pictureCallbackWrapper);
                    // Cleared right after the capture starts, so further capture or start requests
                    // wait until the wrapper restarts the preview.
                    previewing = false;
                } catch (Exception e) {
                    pictureCallback.onPictureTaken(null, null);
                }
            }
        });
    }

    /**
     * Precedence runs from explicit positive layout params, to the measured size, to the current
     * size. MATCH_PARENT and WRAP_CONTENT are negative, so they fall through. If none of these is
     * positive, the previous values stay.
     */
    public final void updateViewSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0) {
            viewWidth = lp.width;
            viewHeight = lp.height;
            return;
        }
        int measuredW = getMeasuredWidth();
        int measuredH = getMeasuredHeight();
        if (measuredW > 0 && measuredH > 0) {
            viewWidth = measuredW;
            viewHeight = measuredH;
            return;
        }
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    /**
     * Resets the state and queues a fresh open on the camera thread, so a camera error leads to
     * one reopen attempt.
     */
    @Override
    public void onError(int i, Camera camera) {
        previewing = false;
        closeCamera();
        startPreview();
    }

    /**
     * Keeps the view size current for the next configureCamera. Zero sizes from early measure
     * passes are ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth > 0 && measuredHeight > 0) {
            viewWidth = measuredWidth;
            viewHeight = measuredHeight;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }

    /**
     * A surface that is already previewing is stopped and reconfigured on the camera thread
     * without being released, so the new surface size feeds the size choice. Otherwise a normal
     * start is queued.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        updateViewSize();
        if (previewing) {
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null && previewing) {
                        try {
                            camera.stopPreview();
                            previewing = false;
                        } catch (Exception ignored) {
                        }
                    }
                    CameraPreview.openCamera(CameraPreview.this);
                }
            });
        } else {
            startPreview();
        }
    }

    /**
     * Only the size is refreshed here. The camera opens in surfaceChanged, which follows creation.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        updateViewSize();
    }

    /**
     * The camera is released whenever the surface goes away. A new surface starts it again through
     * surfaceChanged.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
