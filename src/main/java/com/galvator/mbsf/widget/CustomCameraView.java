/*
 * Camera2 preview view built on TextureView that owns the camera device, capture session,
 * ImageReader and a background handler thread. One lock guards the device, session and reader.
 * Closing releases them in a fixed order (session, then device and reader, then the thread), and
 * state marks the shutdown. The flash setting is kept in flashMode and pushed to the live session
 * by rebuilding the repeating preview request.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.CameraImageAvailableListener;

/**
 * 基于TextureView的相机预览控件
 */
public class CustomCameraView extends TextureView {

    public interface CameraCallback {
        /**
         * 当拍照完成时回调
         *
         * @param data   图片数据
         * @param width  图片宽度
         * @param height 图片高度
         */
        void onPictureTaken(byte[] data, int width, int height);
    }

    // 基本变量
    public CameraManager cameraManager;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public String cameraId = "";
    // 闪光灯模式: 0 关闭, 1 常亮闪光, 2 自动闪光, 3 手电筒
    public int flashMode = 0;
    public CaptureRequest.Builder requestBuilder;
    // 标记变量
    public boolean flashSupported = false;

    // 相机设备、会话和ImageReader的锁
    public final Object lock = new Object();
    // 当前相机状态 (0 已关闭, 3 正在关闭) - 使用volatile确保状态同步
    public volatile int state = 0;

    // 后台线程相关
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    // 拍照相关
    public ImageReader imageReader;
    public final ImageReader.OnImageAvailableListener imageListener =
            new CameraImageAvailableListener(this);

    public void closeCamera() {
        // Returns at once while state is 0, so a second call, such as the one from
        // onDetachedFromWindow after an explicit close, does nothing; state reads 3 while closing
        // and returns to 0 at the end.
        if (state == 0) return;
        state = 3;
        // The listener is cleared first, so no surface-texture callback reaches the old listener
        // during teardown.
        setSurfaceTextureListener(null);
        closeCameraDevice();
        if (backgroundThread != null) {
            try {
                // quitSafely lets messages already due run, and join waits for the thread to end;
                // the references are nulled in finally even if joining throws.
                backgroundThread.quitSafely();
                backgroundThread.join();
            } catch (Exception ignored) {
            } finally {
                backgroundThread = null;
                backgroundHandler = null;
            }
        }
        state = 0;
    }

    /**
     * TextureView相关
     */
    public CustomCameraView(@NonNull Context context) {
        super(context);
        initCameraManager(context);
    }

    public CustomCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCameraManager(context);
    }

    public CustomCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCameraManager(context);
    }

    /**
     * 获取当前屏幕的旋转角度
     *
     * @return Surface旋转角度
     */
    private int getDisplayRotation() {
        // Defaults to 0 when the view has no display, as before it is attached.
        int rotation = 0;
        try {
            if (getDisplay() != null) {
                rotation = getDisplay().getRotation();
            }
        } catch (Throwable ignored) {
        }
        return rotation;
    }

    /**
     * 应用闪光灯模式设置
     * 根据当前的闪光灯模式设置相应的相机参数
     *
     * @param requestBuilder 相机请求构建器
     */
    public final void applyFlashMode(CaptureRequest.Builder requestBuilder) {
        // Does nothing unless flashSupported is true and a builder is given.
        if (!flashSupported || requestBuilder == null) return;

        // Any value other than 1, 2 or 3 turns the flash off. Modes 1 and 2 leave FLASH_MODE off
        // because the auto-exposure mode decides when the flash fires (always or automatically).
        // Mode 3 keeps exposure on and lights the torch continuously.
        switch (flashMode) {
            default -> {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }
            case 1, 2 -> {
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        flashMode == 1 ?
                                CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH :
                                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            case 3 -> {
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            }
        }
    }

    /**
     * 关闭相机设备
     * 关闭相机设备和相关资源
     */
    public final void closeCameraDevice() {
        // The session is closed before the device, each in its own lock block. Close errors are
        // ignored and the fields are nulled regardless, so a second call finds nothing to close.
        closeCaptureSession();
        synchronized (lock) {
            if (cameraDevice != null) {
                try {
                    cameraDevice.close();
                } catch (Exception ignored) {
                }
                cameraDevice = null;
            }
            if (imageReader != null) {
                try {
                    imageReader.close();
                } catch (Exception ignored) {
                }
                imageReader = null;
            }
        }
    }

    /**
     * 关闭捕获会话
     */
    public final void closeCaptureSession() {
        synchronized (lock) {
            if (captureSession != null) {
                try {
                    captureSession.close();
                } catch (Exception ignored) {
                }
                captureSession = null;
            }
        }
    }

    /**
     * 初始化相机管理器
     * 获取系统相机服务
     *
     * @param context 上下文
     */
    public final void initCameraManager(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * 更新预览
     */
    public final void updatePreview() {
        try {
            synchronized (lock) {
                // Works only when the device, builder and session all exist; any exception, such
                // as one from a session that has been closed, is swallowed and the update is
                // dropped.
                if (cameraDevice != null && requestBuilder != null) {
                    if (captureSession != null) {
                        applyFlashMode(requestBuilder);
                        CaptureRequest previewRequest = requestBuilder.build();
                        // Replaces the repeating preview request, so a new flash mode applies to
                        // the live preview at once; no capture callback is given.
                        captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
                    }
                }
            }
        } catch (Exception ignored) {
            // 忽略更新预览时的异常
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeCamera();
    }

    /**
     * 设置相机的闪光灯模式
     *
     * @param flashMode 闪光灯模式
     */
    public void setFlashMode(int flashMode) {
        // Values outside 0..3 are ignored and leave the current mode unchanged.
        if (flashMode < 0 || flashMode > 3) return;
        int previousMode = this.flashMode;
        this.flashMode = flashMode;
        updatePreview();
    }
}
