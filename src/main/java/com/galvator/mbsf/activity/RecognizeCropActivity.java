/*
 * Captures or picks an image, lets the user crop it, and hands the crop on to recognition. Two
 * modes are switched by processViewState: camera mode shows the live CameraPreview, and crop mode
 * shows the crop layout on a bitmap. The "from" extra picks between "jizi" mode, which saves the
 * crop, posts an EventBus event and closes, and normal mode, which saves the crop, snapshots the
 * image matrix and frame into static fields, sets HomeFragment.hasUpdate, and opens
 * RecognizeNewActivity. The "state" extra chooses the starting mode on resume, and "fromBottom"
 * chooses the close animation.
 */
package com.galvator.mbsf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.FitImageToCropTask;
import app.listener.CropFinishedListener;
import app.listener.PickImageTask;
import app.listener.CameraPictureCallback2;
import app.listener.RestoreCropStateTask;
import app.seal.util.FileUtils;
import app.util.ScreenUtils;
import app.util.FastClickChecker;
import app.util.BitmapLoader;
import app.util.ToastUtils;
import app.widget.CameraPreview;
import app.widget.FlashToggleTask;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.HomeFragment;
import com.galvator.mbsf.graphy.cropview.CropView;
import com.galvator.mbsf.widget.crop.GestureCropImageView;
import com.galvator.mbsf.widget.mycrop.MyCropView;

import org.greenrobot.eventbus.EventBus;

public class RecognizeCropActivity extends BaseActivity {

    /**
     * sMatrix and sRectF are static so that the matrix and frame snapshot taken on recognize
     * survives this activity, which finishes right afterwards.
     */
    public static Matrix sMatrix = new Matrix();
    public static RectF sRectF = new RectF();
    /**
     * Album results are handled in onActivityResult only when they carry this request code.
     */
    private static final int REQUEST_CODE_ALBUM = 0x0102;
    /**
     * Built once with this activity and passed to every takePicture call.
     */
    private final Camera.PictureCallback mPictureCallback = new CameraPictureCallback2(this);
    @BindView(R.id.recognize_all)
    public View recognize_all;
    @BindView(R.id.recognize_single)
    public View recognize_single;
    @BindView(R.id.remake)
    public View remake;
    @BindView(R.id.album)
    public View album;
    @BindView(R.id.camera)
    public View camera;
    @BindView(R.id.confirm)
    public View confirm;
    @BindView(R.id.bright)
    public View bright;
    @BindView(R.id.crop_view)
    public MyCropView mCropLayout;
    @BindView(R.id.descrip)
    public TextView descrip;
    @BindView(R.id.descrip_sub)
    public TextView descrip_sub;
    public GestureCropImageView mCropImageView;
    public CropView mCropView;
    /**
     * Only "jizi" changes behaviour; safeStart(Context, int) puts no "from" extra, so the value
     * read in initView is null and acts like normal mode.
     */
    public String mFrom = "";
    private CameraPreview mCameraPreview;

    public RecognizeCropActivity() {
    }

    /**
     * Plain start; fromBottom false makes finish() use the standard close.
     */
    public static void safeStart(Context context, int state) {
        Intent intent = new Intent(context, RecognizeCropActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("fromBottom", false);
        context.startActivity(intent);
    }

    /**
     * Slide-up start; fromBottom true makes finish() use finishFromTop so the close animation
     * mirrors the opening.
     */
    public static void safeStart(BaseActivity activity, int state, String from) {
        Intent intent = new Intent(activity, RecognizeCropActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("from", from);
        intent.putExtra("fromBottom", true);
        activity.startActivityFromBottom(intent);
    }

    @OnClick(R.id.bright)
    public void bright(View v) {
        // The button's selected state is set opposite to the current flash flag, before the toggle
        // task runs.
        bright.setSelected(!mCameraPreview.flashOn);
        // Toggle the flash only when the device has one
        if (mCameraPreview.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            // The toggle runs on the preview's camera handler, not the UI thread.
            mCameraPreview.cameraHandler.post(new FlashToggleTask(mCameraPreview));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognize_crop;
    }

    @Override
    public void initView() {
        mFrom = getIntent().getStringExtra("from");
        if ("jizi".equals(mFrom)) {
            descrip.setText("选择裁剪区域");
            descrip_sub.setText("");
        } else {
            descrip.setText("框选识别范围");
            descrip_sub.setText("单字识别更加精准");
        }

        mCropImageView = mCropLayout.getCropImageView();
        mCropImageView.setScaleEnabled(true);
        mCropImageView.setRotateEnabled(false);

        mCropView = mCropLayout.getOverlayView();
        // The crop frame starts at 0.4 of the width and height ratios.
        mCropView.widthRatio = 0.4f;
        mCropView.heightRatio = 0.4f;
        mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
        mCropView.cropFinishedListener = new CropFinishedListener(this);

        mCameraPreview = new CameraPreview(this);
        FrameLayout previewLayout = findViewById(R.id.camera_preview_layout);
        int preWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Example: a 1080 x 2340 screen gives 2.17, so the preview is 1080 * 16 / 9 = 1920 high; a
        // 1080 x 1776 screen gives 1.64, so it is 1080 * 4 / 3 = 1440.
        float screenProp = (float) screenHeight / (float) preWidth;
        int preHeight;
        if (screenProp >= 2 || screenProp >= 1.7) {
            preHeight = preWidth * 16 / 9;
        } else {
            preHeight = preWidth * 4 / 3;
        }
        // The preview is never taller than the screen.
        if (preHeight > screenHeight) {
            preHeight = screenHeight;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(preWidth, preHeight);
        // 在布局中添加预览View
        previewLayout.addView(mCameraPreview, params);
        String str = String.format("%.2f", screenProp);
        // Starts in camera mode, which also starts the preview.
        processViewState(true);
    }

    private void setImageWithFitScale(Bitmap bitmap) {
        mCropImageView.setImageBitmap(bitmap);
        // The fit step is posted to the view's message queue instead of running inline after the
        // bitmap is set.
        mCropImageView.post(new FitImageToCropTask(this, bitmap));
    }

    @OnClick(R.id.album)
    public void album(View v) {
        chooseAlbum();
    }

    @OnClick(R.id.camera)
    public void camera(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) {
            return;
        }
        // Repeat taps are dropped so that only one capture is requested.
        mCameraPreview.takePicture(mPictureCallback);
    }

    @OnClick(R.id.close)
    public void close(View v) {
        finish();
    }

    @OnClick(R.id.confirm)
    public void confirm(View v) {
        // "jizi" mode path: crop, save to the cache file, post the event, then close; nothing is
        // sent to the recognition screen.
        Bitmap skImage = mCropImageView.cropImage();
        FileUtils.saveBitmap(skImage, 300);
        EventBus.getDefault().post(new Integer(16386));
        activity.finish();
    }

    @Override
    public void finish() {
        // Reads the same extra that safeStart set, so the close matches how the screen was opened.
        if (getIntent().getBooleanExtra("fromBottom", false)) {
            super.finishFromTop();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean needToRotate() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Uri resultUri;
        // Only a successful result that carries a data Uri is handled; cancellations are ignored.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    resultUri = data.getData();
                    try {
                        Bitmap bitmap = BitmapLoader.loadBitmap(getApplicationContext(), resultUri);
                        if (bitmap != null) {
                            setImageWithFitScale(bitmap);
                            processViewState(false);
                            if (!"jizi".equals(mFrom)) {
                                // In "jizi" mode the shared source bitmap is left as it was; in
                                // both modes the update flag is set.
                                HomeFragment.sSrcBitmap = bitmap;
                            }
                            HomeFragment.hasUpdate = true;
                        }
                    } catch (Throwable e) {
                        ToastUtils.showToast(activity, "读取图片失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait rotates the crop frame 90 degrees; any other orientation rotates it -90.
        mCropView.rotate(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? CropView.RotateDegreesEnum.ROTATE_90D : CropView.RotateDegreesEnum.ROTATE_M90D);
    }

    @Override
    public void onDestroy() {
        if (mCameraPreview != null) {
            mCameraPreview.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview stops on pause; onResume restarts it only when the state extra is 0.
        if (mCameraPreview != null) {
            mCameraPreview.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // A missing state extra counts as 0, camera mode; any other value opens crop mode on
        // HomeFragment.sSrcBitmap when it is present and not recycled.
        int state = getIntent().getIntExtra("state", 0);
        if (state == 0) {
            if (mCameraPreview != null) {
                mCameraPreview.startPreview();
            }
        } else {
            processViewState(false);
            if (HomeFragment.sSrcBitmap != null && !HomeFragment.sSrcBitmap.isRecycled()) {
                mCropImageView.setImageBitmap(HomeFragment.sSrcBitmap);
                // The crop state is restored 300 ms after the bitmap is set.
                mCropImageView.postDelayed(new RestoreCropStateTask(this), 300);
            }
        }
    }

    @OnClick(R.id.recognize_all)
    public void recognize_all(View v) {
        // Differs from recognize_single only in the mode value, 0 here and 1 there, passed to
        // RecognizeNewActivity.
        Bitmap skImage = mCropImageView.cropImage();
        FileUtils.saveBitmap(skImage, 300);
        sMatrix.reset();
        // The matrix and rect are copied into the static snapshots, so later changes to the crop
        // view do not affect them.
        sMatrix.set(new Matrix(mCropImageView.getCurrentImageMatrix()));
        sRectF.set(new RectF(mCropView.getFrameRectF()));
        // Setting this flag makes the recognition screens re-run OCR on the newly saved file.
        HomeFragment.hasUpdate = true;
        RecognizeNewActivity.safeStart(activity, 0);
        activity.finish();
    }

    @OnClick(R.id.recognize_single)
    public void recognize_single(View v) {
        Bitmap skImage = mCropImageView.cropImage();
        FileUtils.saveBitmap(skImage, 300);
        sMatrix.reset();
        sMatrix.set(new Matrix(mCropImageView.getCurrentImageMatrix()));
        sRectF.set(new RectF(mCropView.getFrameRectF()));
        HomeFragment.hasUpdate = true;
        RecognizeNewActivity.safeStart(activity, 1);
        activity.finish();
    }

    @OnClick(R.id.remake)
    public void remake(View v) {
        // Retake turns the flash and its button off, then returns to camera mode.
        bright.setSelected(false);
        mCameraPreview.setFlashOn(false);
        processViewState(true);
    }

    private void chooseAlbum() {
        // PickImageTask runs once storage-read permission is granted through the base activity.
        requestMyPermissions(new PickImageTask(this), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * true selects camera mode and false selects crop mode; INVISIBLE keeps a button's layout
     * space while GONE removes it, so the two modes differ in layout as well as visibility.
     */
    public final void processViewState(boolean cameraState) {
        if (cameraState) {
            mCameraPreview.setVisibility(View.VISIBLE);
            mCropLayout.setVisibility(View.INVISIBLE);
            descrip.setVisibility(View.INVISIBLE);
            descrip_sub.setVisibility(View.INVISIBLE);
            bright.setVisibility(View.VISIBLE);
            remake.setVisibility(View.INVISIBLE);
            album.setVisibility(View.VISIBLE);
            camera.setVisibility(View.VISIBLE);
            if ("jizi".equals(mFrom)) {
                confirm.setVisibility(View.INVISIBLE);
                recognize_all.setVisibility(View.GONE);
                recognize_single.setVisibility(View.GONE);
            } else {
                confirm.setVisibility(View.GONE);
                recognize_all.setVisibility(View.INVISIBLE);
                recognize_single.setVisibility(View.INVISIBLE);
            }
            // Entering camera mode always restarts the preview.
            mCameraPreview.startPreview();
        } else {
            mCropLayout.setVisibility(View.VISIBLE);
            descrip.setVisibility(View.VISIBLE);
            descrip_sub.setVisibility(View.VISIBLE);
            bright.setVisibility(View.INVISIBLE);
            remake.setVisibility(View.VISIBLE);
            album.setVisibility(View.INVISIBLE);
            camera.setVisibility(View.INVISIBLE);
            if ("jizi".equals(mFrom)) {
                confirm.setVisibility(View.VISIBLE);
                recognize_all.setVisibility(View.GONE);
                recognize_single.setVisibility(View.GONE);
            } else {
                confirm.setVisibility(View.GONE);
                recognize_all.setVisibility(View.VISIBLE);
                recognize_single.setVisibility(View.VISIBLE);
            }
            // Crop mode hides the preview and stops it, so the camera does not keep running behind
            // the crop view.
            mCameraPreview.setVisibility(View.INVISIBLE);
            mCameraPreview.stopPreview();
        }
    }
}
