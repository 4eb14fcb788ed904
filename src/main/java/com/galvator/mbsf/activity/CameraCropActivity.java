/*
 * Runs a camera preview with a shutter, then lets the user frame the photo in a square and writes
 * the cropped part as a JPEG to the output URI from the intent. The shoot layout and the crop
 * layout take turns: the crop layout starts hidden, and onResume starts the preview only while it
 * stays hidden. fit places the crop rectangle, the drawn frame and the image matrix each time the
 * image view is laid out. Confirming returns the URI and the aspect ratio, or an Error extra with
 * RESULT_FIRST_USER if writing fails.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.listener.CameraPictureCallback;
import app.listener.CropViewToggleTask;
import app.widget.CameraPreview;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.crop.GestureCropImageView;

import java.io.OutputStream;

/**
 * 拍一张照片并裁成方形：先是取景（拍照），拍好后是裁剪（重拍 / 确定）。结果与 PhotoCropActivity
 * 相同：OutputUri 上的 JPEG 和 CropAspectRatio。Extras 同 PhotoCropActivity。
 */
public class CameraCropActivity extends BaseActivity {

    /** The request code the compare screen starts this screen with. */
    public static int REQUEST_CODE = 69;

    public CameraPreview cameraPreview;
    public View shootLayout;
    public View cropLayout;
    public GestureCropImageView imageView;
    /**
     * A main-thread handler whose pending posts are dropped in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private CropView cropFrame;
    private Uri outputUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_crop;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Without the extra, outputUri stays null and confirming then does nothing: save returns
        // without writing or closing.
        outputUri = extras == null ? null : extras.getParcelable("com.galvator.mbsf.OutputUri");
        shootLayout = findViewById(R.id.shoot_layout);
        cropLayout = findViewById(R.id.crop_layout);
        imageView = findViewById(R.id.crop_image);
        cropFrame = findViewById(R.id.crop_frame);
        cropFrame.setEnabled(false);
        cropFrame.setPaintColor2(Color.WHITE);
        cameraPreview = new CameraPreview(this);
        ((FrameLayout) findViewById(R.id.camera_preview_layout)).addView(cameraPreview,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.camera).setOnClickListener(v -> cameraPreview.takePicture(new CameraPictureCallback(this)));
        findViewById(R.id.close).setOnClickListener(v -> finish());
        findViewById(R.id.remake).setOnClickListener(v -> runOnUiThread(new CropViewToggleTask(this, false)));
        findViewById(R.id.confirm).setOnClickListener(v -> save());
        // Every layout change of the image view fits the square again.
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fit());
        cropLayout.setVisibility(View.GONE);
    }

    /**
     * The square frame takes 80% of the crop area's smaller side; the photo covers it.
     */
    private void fit() {
        int w = imageView.getWidth(), h = imageView.getHeight();
        // There is nothing to fit before layout or before a photo is set.
        if (w == 0 || h == 0 || imageView.getDrawable() == null) {
            return;
        }
        // For example, a 1000×800 view gives a side of 640, so the rectangle spans x 180 to 820
        // and y 80 to 720.
        float side = Math.min(w, h) * 0.8f;
        imageView.postCropRectF(new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2));
        cropFrame.setCropSize(Math.min(w, h), (int) side);
        int bw = imageView.getDrawable().getIntrinsicWidth(), bh = imageView.getDrawable().getIntrinsicHeight();
        // The larger ratio makes the photo cover the square: a 4000×3000 photo with side 640 gets
        // max(0.16, 0.213) = 0.213, so its height fills the square and its width of about 853
        // spills over.
        float scale = Math.max(side / bw, side / bh);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Centres the scaled photo in the view.
        matrix.postTranslate((w - bw * scale) / 2, (h - bh * scale) / 2);
        imageView.setCurrentImageMatrix(matrix);
        // Stops the user zooming out past the point where the photo still covers the square.
        imageView.setMinScale(scale);
    }

    private void save() {
        Bitmap bitmap = imageView.cropImage();
        if (bitmap == null || outputUri == null) {
            return;
        }
        try (OutputStream stream = getContentResolver().openOutputStream(outputUri)) {
            // JPEG quality 60 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            setResult(RESULT_OK, new Intent().putExtra("com.galvator.mbsf.OutputUri", outputUri)
                    .putExtra("com.galvator.mbsf.CropAspectRatio", imageView.getTargetAspectRatio()));
        } catch (Exception e) {
            // Any failure comes back as the Error extra, and the screen closes in either case.
            setResult(RESULT_FIRST_USER, new Intent().putExtra("com.galvator.mbsf.Error", e));
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the user is cropping, the preview stays off on return to this screen.
        if (cropLayout.getVisibility() != View.VISIBLE) {
            cameraPreview.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraPreview.stopPreview();
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts so none of them runs after the camera is released.
        handler.removeCallbacksAndMessages(null);
        cameraPreview.release();
        super.onDestroy();
    }
}
