/*
 * Loads the photo from the input Uri with Glide into a GestureCropImageView. Once the view has a
 * size, it places a centred crop rectangle in the requested ratio and scales the photo to cover
 * it. The close and confirm buttons hand this activity to their listener classes. A failed load
 * ends the screen with an error result built by setResultError.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.PhotoCropCloseClickListener;
import app.listener.PhotoCropSaveClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.crop.GestureCropImageView;

/**
 * 裁剪选好的照片：照片可拖动缩放，框内的部分写到 OutputUri（JPEG）。
 * Extras (a Bundle): "com.galvator.mbsf.InputUri", "…OutputUri", "…AspectRatioX"/"…Y".
 */
public class PhotoCropActivity extends BaseActivity {

    public GestureCropImageView cropImageView;
    public Uri outputUri;
    private CropView cropFrame;
    private float aspectRatio = 1f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_crop;
    }

    @Override
    public void initView() {
        cropImageView = findViewById(R.id.crop_image);
        cropFrame = findViewById(R.id.crop_frame);
        cropFrame.setEnabled(false);
        cropFrame.setPaintColor2(Color.WHITE);
        findViewById(R.id.close).setOnClickListener(new PhotoCropCloseClickListener(this));
        findViewById(R.id.confirm).setOnClickListener(new PhotoCropSaveClickListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        Uri inputUri = extras.getParcelable("com.galvator.mbsf.InputUri");
        outputUri = extras.getParcelable("com.galvator.mbsf.OutputUri");
        if (extras.getBoolean("com.galvator.mbsf.AspectRatioSet", false)) {
            float y = extras.getFloat("com.galvator.mbsf.AspectRatioY", 1f);
            // A Y of zero or less would divide by zero, so the ratio falls back to 1. For X=16 and
            // Y=9 the ratio is about 1.78, width over height.
            aspectRatio = y > 0 ? extras.getFloat("com.galvator.mbsf.AspectRatioX", 1f) / y : 1f;
        }
        Glide.with(this).asBitmap().load(inputUri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                cropImageView.setImageBitmap(resource);
                // fit reads the view's width and height, so it is posted to run after the view has
                // been laid out rather than called here.
                cropImageView.post(() -> fit(resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                setResultError(new IllegalArgumentException("Can't load " + inputUri));
                finish();
            }
        });
    }

    /**
     * The crop rectangle (80% of the view, in the asked ratio, centred); the photo is scaled to
     * cover it, which is also the smallest zoom.
     */
    private void fit(Bitmap bitmap) {
        int w = cropImageView.getWidth(), h = cropImageView.getHeight();
        // Starts from 80% of the width; if the matching height is over 80% of the view height, the
        // height becomes the limit. In a 1000×1600 view with ratio 1 this gives 800×800 at (100,
        // 400)–(900, 1200).
        float rw = w * 0.8f, rh = rw / aspectRatio;
        if (rh > h * 0.8f) {
            rh = h * 0.8f;
            rw = rh * aspectRatio;
        }
        RectF rect = new RectF((w - rw) / 2, (h - rh) / 2, (w + rw) / 2, (h + rh) / 2);
        cropImageView.postCropRectF(rect);
        cropFrame.setCropSize(Math.min(w, h), (int) Math.min(rw, rh));
        // The larger fill factor makes the photo cover the rectangle on both axes. A 2000×1000
        // photo over 800×800 gets max(0.4, 0.8) = 0.8 and becomes 1600×800, and the translate
        // centres it at (−300, 400).
        float scale = Math.max(rw / bitmap.getWidth(), rh / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        cropImageView.setCurrentImageMatrix(matrix);
        // With the cover scale as the minimum, the user cannot zoom out past the point where the
        // photo still fills the rectangle.
        cropImageView.setMinScale(scale);
    }

    public void setResultError(Throwable throwable) {
        // Throwable is Serializable, so the exception travels in the result Intent, under result
        // code RESULT_FIRST_USER.
        setResult(RESULT_FIRST_USER, new Intent().putExtra("com.galvator.mbsf.Error", throwable));
    }
}
