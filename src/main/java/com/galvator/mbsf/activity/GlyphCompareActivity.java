/*
 * Shows a fixed "before" glyph bitmap next to an "after" bitmap that the user picks, in one of
 * three layouts: side-by-side (bingpai, type 0), stacked (type 1 or 2) and a landscape row. The
 * initial setup, the switch buttons and setSelectedAfterBitmap in landscape all rebuild the screen
 * through setViewsState, which posts updateCompareLayout to the main Handler. That method carries
 * zoom matrices and crop lengths from the layout being left to the one being shown, scaled by the
 * ratio of panel sizes. The after image arrives from a square crop activity through
 * onActivityResult and handleCropResult, and the static fields are shared across instances.
 * safeStart must set sBeforeBitmap before the activity starts.
 */
package com.galvator.mbsf.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.listener.GlyphCompareColorCallback;
import app.listener.GlyphCompareFinishListener;
import app.listener.GlyphCompareTipListener;
import app.util.BitmapUtils;
import app.util.FastClickChecker;
import app.util.PermissionSnackbar;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.permission.core.PermissionCallback;
import app.permission.core.PermissionHelper;
import app.permission.core.PermissionRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.popupview.CompPopView;
import com.galvator.mbsf.popupview.JiziSelectPopView;
import com.galvator.mbsf.utils.BitmapHelper;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.TouchImageView;

import java.io.File;
import java.util.List;

/**
 * 单字比较
 */
public class GlyphCompareActivity extends BaseActivity {
    /**
     * Request code for the system picker; onActivityResult uses it to tell a gallery pick apart
     * from a crop result, which always returns under CameraCropActivity.REQUEST_CODE.
     */
    private static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Static, so it outlives the activity instance; handleCropResult and setSelectedAfterBitmap
     * write it, and updateCompareLayout reads it whenever it rebuilds a right-hand panel.
     */
    public static Bitmap sAfterBitmap;//被选中范围的大图
    /**
     * Set only by safeStart and cleared in onDestroy; the left panel of every layout is rebuilt
     * from it, so it must be non-null when the first posted layout pass runs.
     */
    private static Bitmap sBeforeBitmap;
    /**
     * Side length in pixels of the square panels of the layout shown last; 0 means no layout has
     * been sized yet, and updateCompareLayout then treats the scale ratio as 1.
     */
    private static int sWidth;//被选中范围的宽width

    @BindView(R.id.cv_compare_stack_single)
    public CropView cv_compare_stack_single;//汇总框选部分
    @BindView(R.id.layout_compare_common_landscape)
    public View layout_compare_common_landscape;//横排布局
    @BindView(R.id.compare_common_landscape_before)
    public View compare_common_landscape_before;//中间横排左边框
    @BindView(R.id.compare_common_landscape_after)
    public View compare_common_landscape_after;//中间横排右边框
    @BindView(R.id.layout_compare_stack)
    public View layout_compare_stack;//汇总布局
    @BindView(R.id.iv_compare_stack_before)
    public TouchImageView iv_compare_stack_before;//汇总区左边原始图
    @BindView(R.id.iv_compare_stack_after)
    public TouchImageView iv_compare_stack_after;//汇总区右边选中图
    @BindView(R.id.layout_compare_bingpai)
    public View layout_compare_bingpai;//竖排布局
    @BindView(R.id.compare_bingpai_before)
    public View compare_bingpai_before;//左边区域
    @BindView(R.id.compare_bingpai_after)
    public View compare_bingpai_after;//右边区域
    @BindView(R.id.iv_compare_common_landscape_before)
    public TouchImageView iv_compare_common_landscape_before;
    @BindView(R.id.cv_compare_common_landscape_before)
    public CropView cv_compare_common_landscape_before;
    @BindView(R.id.iv_compare_common_landscape_after)
    public TouchImageView iv_compare_common_landscape_after;//横排右边图片
    @BindView(R.id.cv_compare_common_landscape_after)
    public CropView cv_compare_common_landscape_after;
    @BindView(R.id.iv_compare_bingpai_before)
    public TouchImageView iv_compare_bingpai_before;
    @BindView(R.id.cv_compare_bingpai_before)
    public CropView cv_compare_bingpai_before;
    @BindView(R.id.iv_compare_bingpai_after)
    public TouchImageView iv_compare_bingpai_after;
    @BindView(R.id.cv_compare_bingpai_after)
    public CropView cv_compare_bingpai_after;
    @BindView(R.id.compare_switch_left)
    public ImageView compare_switch_left;
    @BindView(R.id.compare_switch_right)
    public ImageView compare_switch_right;

    /**
     * Switch-button icons; the click handlers compare the drawn bitmap by reference against these
     * to find the current mode, so each must stay the same instance after loadIconResource.
     */
    private Bitmap mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5;

    /**
     * Created on the first showSelectPop and reused afterwards.
     */
    private JiziSelectPopView mJiZiSelectPopView;

    /**
     * Mode the screen was launched in; it never changes after initView, while the type argument of
     * updateCompareLayout is the mode being shown.
     */
    private int mType;//0:碑拍对比；1：汇总对比
    private String mKey;
    /**
     * Toggled by the left switch and forced to false when the right switch returns to portrait;
     * showSelectPop also uses it to rotate the popup and pick its anchor.
     */
    private boolean isLandscape = false;//是否横屏状态
    /**
     * Main-looper handler used to defer layout rebuilds and popup display until the work already
     * queued, such as a layout pass, has run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare;
    }

    @Override
    public boolean needToRotate() {
        return false;
    }

    /**
     * Shows a snackbar explaining storage use, then asks for read and write storage; only on grant
     * is the bitmap saved as PNG, named by the current time in milliseconds.
     */
    private void savePicToSdcard(String toastMsg, final Bitmap bitmap) {
        PermissionSnackbar.showPermissionSnackbar(activity, topBar, "存储权限使用说明:", "用于图片保存", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionHelper permissionHelper = PermissionHelper.with(activity);
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionHelper.request(builder.build(), new PermissionCallback() {
            @Override
            public void onGranted() {
                ToastUtils.showToast(activity, toastMsg);
                BitmapUtils.saveImageAsPng(getApplication(), bitmap, String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onDenied(final List<String> permissions) {
                ToastUtils.showToast(activity, "没有相册权限！");
            }
        });
    }

    /**
     * Camera path: fixed cache files serve as capture input and crop output, and the crop is
     * locked to 1:1; onActivityResult reads the output back under CameraCropActivity.REQUEST_CODE,
     * and each capture overwrites the same files.
     */
    private void takePhoto() {
        Uri fileUri = Uri.fromFile(new File(getCacheDir(), "takeImage.png"));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.png"));

        Intent takePhoto = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.galvator.mbsf.InputUri", fileUri);
        bundle.putParcelable("com.galvator.mbsf.OutputUri", destinationUri);
        bundle.putBoolean("com.galvator.mbsf.AspectRatioSet", true);
        bundle.putFloat("com.galvator.mbsf.AspectRatioX", 1.0f);
        bundle.putFloat("com.galvator.mbsf.AspectRatioY", 1.0f);

        takePhoto.setClass(this, CameraCropActivity.class);
        takePhoto.putExtras(bundle);
        startActivityForResult(takePhoto, CameraCropActivity.REQUEST_CODE);
    }

    /**
     * 更新各区域显隐
     *
     * @param isLandscape     是否横屏状态
     * @param type            对比方式 0:碑拍对比 其他:汇总对比
     * @param openCameraOrPop 对比方式点击后是否打开相机或相册
     * @param updateRightView 是否更新右边图片局部截图
     */
    public void updateCompareLayout(final boolean isLandscape, final int type, final boolean openCameraOrPop, final boolean updateRightView) {
        // Visibility of the side-by-side after crop view serves as the flag for "an after image is
        // present" in every branch, including landscape.
        boolean compare_bingpai_after_isVisible = cv_compare_bingpai_after.getVisibility() == View.VISIBLE;
        // Fallback sizes for views not yet measured, since getMeasuredWidth is 0 before the first
        // layout pass; e.g. a 1080x1920 screen with 20dp=60px and 100dp=300px gives 1020 and 1620.
        int visibility_stack_max = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20);//汇总情况下最大宽度
        int visibility_stack_max2 = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dpToPx(100);
        if (isLandscape) {//横屏
            setCropViewStyle(cv_compare_common_landscape_before, cv_compare_common_landscape_after);
            compare_switch_right.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity,
                    compare_bingpai_after_isVisible ? R.color.comp_main_text : R.color.comp_text_grey)));
            int before_max = compare_common_landscape_before.getMeasuredWidth();
            int after_max = compare_common_landscape_before.getMeasuredHeight();
            // Landscape panel side is the smaller of the before frame's measured width and height;
            // with the numbers above both fall back to min(1020, 810), so sWidth becomes 810.
            if (before_max <= 0) before_max = Math.min(visibility_stack_max, visibility_stack_max2 / 2);
            if (after_max <= 0) after_max = Math.min(visibility_stack_max, visibility_stack_max2 / 2);
            sWidth = Math.min(before_max, after_max);

            ViewGroup.LayoutParams layoutParams = layout_compare_common_landscape.getLayoutParams();
            layoutParams.width = sWidth;
            layout_compare_common_landscape.setLayoutParams(layoutParams);
            if (type == 0) {
                // scaleTimes maps side-by-side panel size to landscape panel size, so the copied
                // matrix and crop length frame the same region; e.g. 810/510 ≈ 1.588 turns a crop
                // length of 300 into 476.
                float scaleTimes = 1f * sWidth / (compare_bingpai_before.getMeasuredWidth() > 0 ? compare_bingpai_before
                         .getMeasuredWidth() : visibility_stack_max / 2);
                compare_switch_right.setImageBitmap(mBitmap4);
                compare_switch_left.setImageBitmap(mBitmap1);
                // Empty-slot hint for the landscape after panel is shown only while no after image
                // exists, and the crop view takes its place otherwise.
                findViewById(2131297351).setVisibility(compare_bingpai_after_isVisible ? View.GONE : View.VISIBLE);
                cv_compare_common_landscape_after.setVisibility(compare_bingpai_after_isVisible ? View.VISIBLE : View.GONE);
                cv_compare_common_landscape_before.setSourceBitmap(sBeforeBitmap);
                iv_compare_common_landscape_before.setScaledBitmap(sWidth, sWidth, sBeforeBitmap, true);
                iv_compare_common_landscape_before.setMatrixWithScale(iv_compare_bingpai_before.getMatrix(), scaleTimes);
                int cropSize = (int) (cv_compare_bingpai_before.getLength() * scaleTimes);
                cv_compare_common_landscape_before.setCropSize(sWidth, cropSize);
                if (compare_bingpai_after_isVisible) {
                    cv_compare_common_landscape_after.setSourceBitmap(sAfterBitmap);
                    iv_compare_common_landscape_after.setScaledBitmap(sWidth, sWidth, sAfterBitmap, true);
                    iv_compare_common_landscape_after.setMatrixWithScale(iv_compare_bingpai_after.getMatrix(), scaleTimes);
                    int bingpai_after_length = cv_compare_bingpai_after.getLength();
                    if (bingpai_after_length == 0) {//cv_compare_bingpai_after宽度为0，用before的宽度方便截取
                        bingpai_after_length = cv_compare_bingpai_before.getLength();
                    }
                    cv_compare_common_landscape_after.setCropSize(sWidth, (int) (bingpai_after_length * scaleTimes));
                }
            } else {
                // Coming from the stacked layout, the ratio is taken against the full stacked
                // width, e.g. 810/1020 ≈ 0.79.
                int stack_before_max = layout_compare_stack.getMeasuredWidth();
                if (stack_before_max <= 0) stack_before_max = visibility_stack_max;
                float scaleTimes = 1f * sWidth / (stack_before_max);

                findViewById(2131297351).setVisibility(View.GONE);
                cv_compare_common_landscape_after.setVisibility(View.VISIBLE);
                cv_compare_common_landscape_before.setSourceBitmap(sBeforeBitmap);
                iv_compare_common_landscape_before.setScaledBitmap(sWidth, sWidth, sBeforeBitmap, true);
                iv_compare_common_landscape_before.setMatrixWithScale(iv_compare_stack_before.getMatrix(), scaleTimes);
                int cropSize = (int) (cv_compare_stack_single.getLength() * scaleTimes);
                cv_compare_common_landscape_before.setCropSize(sWidth, cropSize);
                if (compare_bingpai_after_isVisible) {
                    cv_compare_common_landscape_after.setSourceBitmap(sAfterBitmap);
                    iv_compare_common_landscape_after.setScaledBitmap(sWidth, sWidth, sAfterBitmap, true);
                    iv_compare_common_landscape_after.setMatrixWithScale(iv_compare_stack_after.getMatrix(), scaleTimes);
                    // Here the after crop length is not rescaled; the landscape after crop view
                    // keeps its own current length.
                    int stack_length_max = cv_compare_common_landscape_after.getLength();
                    cv_compare_common_landscape_after.setCropSize(sWidth, stack_length_max);
                }
            }
            // INVISIBLE rather than GONE keeps the hidden layouts in the layout pass, so their
            // measured sizes and crop lengths stay readable for the next switch.
            layout_compare_bingpai.setVisibility(View.INVISIBLE);
            layout_compare_stack.setVisibility(View.INVISIBLE);
            layout_compare_common_landscape.setVisibility(View.VISIBLE);
        } else {
            // Portrait side-by-side layout: each panel is as wide as the left frame, falling back
            // to half the usable width (510 in the example).
            if (type == 0) {
                setCropViewStyle(cv_compare_bingpai_before, cv_compare_bingpai_after);
                compare_switch_left.setImageBitmap(mBitmap1);
                compare_switch_right.setImageBitmap(mBitmap3);
                // oldWidth keeps the previous panel size so that sWidth/oldWidth rescales state
                // from the layout being left; e.g. 1020 to 510 gives 0.5, halving a crop length of
                // 400 to 200.
                int oldWidth = sWidth;
                int width = compare_bingpai_before.getMeasuredWidth();
                if (width <= 0) width = visibility_stack_max / 2;
                sWidth = width;
                cv_compare_bingpai_before.setSourceBitmap(sBeforeBitmap);
                iv_compare_bingpai_before.setScaledBitmap(sWidth, sWidth, sBeforeBitmap, true);
                // Switching from another layout: the source is found by which layout is still
                // visible, which works because visibilities are flipped only at the end of this
                // method.
                if (!openCameraOrPop) {
                    if (oldWidth == 0) {
                        oldWidth = sWidth;
                    }
                    float timesWidth = 1f * sWidth / oldWidth;
                    if (layout_compare_stack.getVisibility() == View.VISIBLE) {
                        iv_compare_bingpai_before.setMatrixWithScale(iv_compare_stack_before.getMatrix(), timesWidth);
                        cv_compare_bingpai_before.setCropSize(sWidth, (int) (cv_compare_stack_single.getLength() * timesWidth));
                        cv_compare_bingpai_after.setSourceBitmap(sAfterBitmap);
                        iv_compare_bingpai_after.setScaledBitmap(sWidth, sWidth, sAfterBitmap, true);
                        iv_compare_bingpai_after.setMatrixWithScale(iv_compare_stack_after.getMatrix(), timesWidth);
                        // In a screen launched in stacked mode, the after crop length comes from
                        // the stored border length scaled by the ratio, with 0 falling back to the
                        // full panel side.
                        if (mType != 0) {
                            int borderLength = MySPUtils.getBorderLength(activity);
                            borderLength = (int) (borderLength * timesWidth);
                            if (borderLength == 0) borderLength = sWidth;
                            cv_compare_bingpai_after.setCropSize(sWidth, borderLength);
                        } else {
                            cv_compare_bingpai_after.setCropSize(sWidth, cv_compare_bingpai_after.getLength());
                        }
                    } else {
                        iv_compare_bingpai_before.setMatrixWithScale(iv_compare_common_landscape_before.getMatrix(), timesWidth);
                        cv_compare_bingpai_before.setCropSize(sWidth, (int) (cv_compare_common_landscape_before.getLength() * timesWidth));
                        if (compare_bingpai_after_isVisible) {
                            cv_compare_bingpai_after.setSourceBitmap(sAfterBitmap);
                            iv_compare_bingpai_after.setScaledBitmap(sWidth, sWidth, sAfterBitmap, true);
                            iv_compare_bingpai_after.setMatrixWithScale(iv_compare_common_landscape_after.getMatrix(), timesWidth);
                            int cropLen = (int) (cv_compare_common_landscape_after.getLength() * timesWidth);
                            cv_compare_bingpai_after.setCropSize(sWidth, cropLen);
                        }
                    }
                } else {
                    // First setup (openCameraOrPop true): a blank square bitmap stands in for the
                    // after image, and both crop frames start from the stored border length scaled
                    // to this panel; e.g. 300 × 510/1020 = 150.
                    Bitmap afterBitmap = Bitmap.createBitmap(sWidth, sWidth, sBeforeBitmap.getConfig());
                    cv_compare_bingpai_after.setSourceBitmap(afterBitmap);
                    iv_compare_bingpai_after.setScaledBitmap(sWidth, sWidth, afterBitmap, true);
                    int stack_before_max = layout_compare_stack.getMeasuredWidth();
                    if (stack_before_max <= 0) stack_before_max = visibility_stack_max;
                    float scaleSize = 1f * sWidth / (stack_before_max);
                    int borderLength = MySPUtils.getBorderLength(activity);
                    borderLength = (int) (borderLength * scaleSize);
                    if (borderLength == 0) borderLength = sWidth;
                    cv_compare_bingpai_before.setCropSize(sWidth, borderLength);
                    cv_compare_bingpai_after.setCropSize(sWidth, borderLength);
                }
                layout_compare_bingpai.setVisibility(View.VISIBLE);
                layout_compare_stack.setVisibility(View.INVISIBLE);
            } else {//1 汇总对比
                // Every type other than 0 takes this stacked branch, including 2, which later
                // opens the gallery.
                setCropViewStyle(cv_compare_stack_single);
                compare_switch_left.setImageBitmap(mBitmap2);
                compare_switch_right.setImageBitmap(mBitmap5);
                int oldWidth = sWidth;
                // Stacked panel spans the measured stacked layout, or 1020 in the example before
                // the first measure.
                sWidth = layout_compare_stack.getMeasuredWidth();
                if (sWidth <= 0) sWidth = visibility_stack_max;
                if (oldWidth == 0) {
                    oldWidth = sWidth;
                }
                float timesWidth = 1f * sWidth / oldWidth;
                cv_compare_stack_single.setSourceBitmap(sBeforeBitmap);
                iv_compare_stack_before.setScaledBitmap(sWidth, sWidth, sBeforeBitmap, true);
                // Only on a switch are matrices and crop length copied; on first setup the stacked
                // views keep their initial state.
                if (!openCameraOrPop) {
                    if (layout_compare_bingpai.getVisibility() == View.VISIBLE) {
                        iv_compare_stack_before.setMatrixWithScale(iv_compare_bingpai_before.getMatrix(), timesWidth);
                        cv_compare_stack_single.setCropSize(sWidth, (int) (cv_compare_bingpai_before.getLength() * timesWidth));
                        iv_compare_stack_after.setMatrixWithScale(iv_compare_bingpai_after.getMatrix(), timesWidth);
                    } else {
                        iv_compare_stack_before.setMatrixWithScale(iv_compare_common_landscape_before.getMatrix(), timesWidth);
                        cv_compare_stack_single.setCropSize(sWidth, (int) (cv_compare_common_landscape_before.getLength() * timesWidth));
                        iv_compare_stack_after.setMatrixWithScale(iv_compare_common_landscape_after.getMatrix(), timesWidth);
                    }
                }
                layout_compare_bingpai.setVisibility(View.INVISIBLE);
                layout_compare_stack.setVisibility(View.VISIBLE);
            }
            layout_compare_common_landscape.setVisibility(View.INVISIBLE);
            // On first setup without a compared image, type 2 opens the gallery and type 1 the
            // camera, while type 0 opens nothing; on switches openCameraOrPop is false, so nothing
            // opens.
            if (!updateRightView) {
                if (openCameraOrPop) {
                    if (type == 2) {
                        choosePhoto();
                    } else if (type == 1) {
                        takePhoto();
                    }
                }
            } else {//更新右边截取部分图片
                // Visibilities are set before sAfterBitmap is reapplied because
                // setSelectedAfterBitmap branches on which layout is visible; a null sAfterBitmap
                // makes both calls return early, and handleCropResult then greys the right switch.
                if (type == 0) {
                    layout_compare_bingpai.setVisibility(View.VISIBLE);
                    layout_compare_stack.setVisibility(View.INVISIBLE);
                    layout_compare_common_landscape.setVisibility(View.INVISIBLE);
                    setSelectedAfterBitmap(sAfterBitmap);
                } else {
                    layout_compare_bingpai.setVisibility(View.INVISIBLE);
                    layout_compare_stack.setVisibility(View.VISIBLE);
                    layout_compare_common_landscape.setVisibility(View.INVISIBLE);
                    handleCropResult(sAfterBitmap, true);
                }
            }
        }
    }

    @Override
    public void initView() {
        topBar.setTitle("单字对比");
        // Extras as written by safeStart; compared true makes the first layout pass reapply
        // sAfterBitmap instead of opening the camera or gallery.
        mType = getIntent().getIntExtra("type", 0);
        mKey = getIntent().getStringExtra("key");
        boolean compared = getIntent().getBooleanExtra("compared", false);

        topBar.setLeftButton(2131558402, new GlyphCompareFinishListener(this));

        // Saves a capture of the visible layout, checked in order: side-by-side, then stacked,
        // otherwise landscape.
        topBar.setRightButton(2131558437, v -> {
            View bitmapView = layout_compare_bingpai.getVisibility() == View.VISIBLE ? layout_compare_bingpai :
                    layout_compare_stack.getVisibility() == View.VISIBLE ? layout_compare_stack : layout_compare_common_landscape;
            Bitmap viewBitmap = BitmapUtils.captureView(bitmapView);
            savePicToSdcard("保存成功！", viewBitmap);
        });
        // Icons must exist before the first layout pass, which sets them on the switches; that
        // pass is posted and runs after initView returns.
        loadIconResource();
        setViewsState(false, true, mType, compared);

        iv_compare_stack_after.scrollEnabled = false;
        iv_compare_stack_after.fitToScreen = true;
    }

    /**
     * System image picker wrapped in a chooser; its result returns under RC_CHOOSE_PHOTO.
     */
    private void choosePhoto() {
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK);
        intentToPickPic.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(intentToPickPic, "选择图片");
        startActivityForResult(wrapperIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, a missing intent or a failed decode falls through to finish()
        // and closes the screen; unknown request codes return without finishing.
        Uri destinationUri = null;
        // A gallery pick is routed through the square cropper. Its result comes back under
        // CameraCropActivity.REQUEST_CODE, the same code the camera uses.
        if (RC_CHOOSE_PHOTO == requestCode) {
            if (data != null) {
                destinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.png"));
                Uri uri = data.getData();
                Intent takePhoto = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.galvator.mbsf.InputUri", uri);
                bundle.putParcelable("com.galvator.mbsf.OutputUri", destinationUri);
                bundle.putBoolean("com.galvator.mbsf.AspectRatioSet", true);
                bundle.putFloat("com.galvator.mbsf.AspectRatioX", 1.0f);
                bundle.putFloat("com.galvator.mbsf.AspectRatioY", 1.0f);
                takePhoto.setClass(this, PhotoCropActivity.class);
                takePhoto.putExtras(bundle);
                startActivityForResult(takePhoto, CameraCropActivity.REQUEST_CODE);
                return;
            }
        } else if (requestCode == CameraCropActivity.REQUEST_CODE) {
            if (data != null) {
                // A crop result without an OutputUri extra returns early and leaves the screen
                // open.
                Uri uri = data.getParcelableExtra("com.galvator.mbsf.OutputUri");
                if (uri == null) return;
                try {
                    // The cropped file is decoded through the content resolver, and any failure is
                    // caught so that control falls through to finish().
                    Bitmap output = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    handleCropResult(output, true);
                    return;
                } catch (Throwable t) {
                    // 读取裁剪结果失败时关闭页面
                }
            }
        } else {
            return;
        }
        finish();
    }

    /**
     * Returns null when the view has no drawable or a drawable that is not a BitmapDrawable, since
     * both failures are caught; callers then match no icon and do nothing.
     */
    private Bitmap getBitmapFromImageView(ImageView imageView) {
        Bitmap bitmap = null;
        try {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            bitmap = drawable.getBitmap();
        } catch (Throwable e) {
            bitmap = null;
        }
        return bitmap;
    }

    //获取view在主窗口的rect
    private Rect getViewRect(View view) {
        // The rect has zero size and sits at the view's centre in window coordinates, which serves
        // as the popup anchor point.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.left = view.getMeasuredWidth() / 2 + location[0];
        rect.top = location[1] + view.getMeasuredHeight() / 2;
        rect.right = rect.left;
        rect.bottom = rect.top;
        return rect;
    }

    /**
     * Null only greys the right switch; otherwise the raw bitmap becomes sAfterBitmap for the
     * panels, and the foreground-recoloured copy goes to the stacked after view with stored alpha
     * percent scaled to 0–255, e.g. 60 becomes 153.
     */
    private void handleCropResult(Bitmap accessGlyphs, boolean showPopWindow) {
        compare_switch_right.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity,
                accessGlyphs == null ? R.color.comp_text_grey : R.color.comp_main_text)));
        if (accessGlyphs == null) return;
        int colorRgb = MySPUtils.getCompColor(activity);
        BitmapHelper.INSTANCE.processForeground(accessGlyphs, colorRgb, newBmp -> {
            sAfterBitmap = accessGlyphs;
            setSelectedAfterBitmap(accessGlyphs);

            iv_compare_stack_after.setColorImage(true);
            iv_compare_stack_after.setImageBitmap2(newBmp);
            iv_compare_stack_after.setPaintAlpha(MySPUtils.getCompAlpha(activity) * 255 / 100);
        });
    }

    private void loadIconResource() {
        mBitmap1 = BitmapFactory.decodeResource(getResources(), 2131558433);
        mBitmap2 = BitmapFactory.decodeResource(getResources(), 2131558412);
        mBitmap3 = BitmapFactory.decodeResource(getResources(), 2131558434);
        // mBitmap4 is the landscape form of the stacked-mode icon; rotating by 90 degrees swaps
        // its width and height.
        mBitmap4 = rotateBitmap(mBitmap3, 90);
        mBitmap5 = BitmapFactory.decodeResource(getResources(), 2131558432);
    }

    private static Bitmap rotateBitmap(Bitmap src, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on, so the rotated icon is resampled smoothly rather than by nearest pixel.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * The before bitmap is handed over through a static field, not the intent; type 0 opens
     * side-by-side, 1 the stacked view plus camera, 2 the stacked view plus gallery.
     */
    public static void safeStart(BaseActivity activity, int type, String key, Bitmap beforeBitmap, Matrix beforeMatrix, boolean compared) {
        sBeforeBitmap = beforeBitmap;
        Intent intent = new Intent(activity, GlyphCompareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("compared", compared);
        activity.startActivity(intent);
    }

    /**
     * Paint type and colour are read from preferences on each call, so a changed setting takes
     * effect at the next layout rebuild.
     */
    private void setCropViewStyle(CropView... cropViews) {
        for (CropView cropView : cropViews) {
            cropView.setPaintType(MySPUtils.getGXPaintType(this));
            cropView.setPaintColor(MySPUtils.getGXPaintColor(this));
        }
    }

    /**
     * 当前已选择右边图片，更新右边各区域显示
     */
    public void setSelectedAfterBitmap(Bitmap bitmap) {
        // Updates both the side-by-side and the landscape after panels, hides their empty-slot
        // hints and lets a tap on the after image reopen the selection popup.
        if (bitmap == null) return;
        sAfterBitmap = bitmap;
        compare_switch_right.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.comp_main_text)));
        findViewById(2131297350).setVisibility(View.GONE);
        cv_compare_bingpai_after.setVisibility(View.VISIBLE);
        cv_compare_bingpai_after.setSourceBitmap(bitmap);
        iv_compare_bingpai_after.setScaledBitmap(sWidth, sWidth, bitmap, false);
        iv_compare_bingpai_after.setClick(() -> showSelectPop(compare_bingpai_after));

        findViewById(2131297351).setVisibility(View.GONE);
        cv_compare_common_landscape_after.setVisibility(View.VISIBLE);
        cv_compare_common_landscape_after.setSourceBitmap(bitmap);
        iv_compare_common_landscape_after.setClick(() -> showSelectPop(compare_common_landscape_after));
        if (layout_compare_common_landscape.getVisibility() == View.VISIBLE) {//中间横排
            // In landscape, sWidth falls back to half the usable height, e.g. 1620/2 = 810, then
            // the landscape layout is rebuilt; that pass does not read updateRightView, so it does
            // not call back here.
            if (sWidth == 0) {
                int screenHeight = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dpToPx(100);
                sWidth = screenHeight / 2;
            }
            setViewsState(true, false, 0, true);
        } else {//碑拍排列
            // Side-by-side fallback is half the usable width, 510 in the example.
            if (sWidth == 0) {
                int visibility_stack_max = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20);//汇总情况下最大宽度
                sWidth = visibility_stack_max / 2;
            }
        }
    }

    private void setViewsState(boolean isLandscape, boolean showIv, int type, boolean isChecked) {
        // The argument order differs from updateCompareLayout: showIv becomes openCameraOrPop and
        // isChecked becomes updateRightView.
        mHandler.post(() -> updateCompareLayout(isLandscape, type, showIv, isChecked));
    }

    /**
     * Tapping either empty-slot hint opens the selection popup anchored on that hint.
     */
    @OnClick({2131297350, 2131297351})
    public void compare_horizontal_after_tips(View view) {
        showSelectPop(view);
    }

    @OnClick(R.id.compare_switch_right)
    public void compare_switch_right(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        // In a side-by-side launch, switching requires an after image in both the portrait and
        // landscape panels.
        if (mType == 0) {//碑拍视图且右边区域未添加单字时给出提示
            if (cv_compare_bingpai_after.getVisibility() == View.GONE || cv_compare_common_landscape_after.getVisibility() == View.GONE) {
                ToastUtils.showToast(activity, "请添加单字!");
                return;
            }
        }
        Bitmap bitmap = getBitmapFromImageView(compare_switch_right);
        // The side-by-side or landscape icon leads to the stacked view, with updateRightView true
        // so handleCropResult recolours the after image; the stacked icon leads back to portrait
        // side-by-side.
        if (bitmap == mBitmap3 || bitmap == mBitmap4) {//切换到汇总对比
            iv_compare_stack_before.setImageBitmap(sBeforeBitmap);
            setViewsState(false, false, 1, true);
        } else if (bitmap == mBitmap5) {//竖屏
            isLandscape = false;
            setViewsState(false, false, 0, false);
        }
    }

    @OnClick(R.id.compare_switch_left)
    public void compare_switch_left(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        Bitmap bitmap = getBitmapFromImageView(compare_switch_left);
        // mBitmap1 appears in side-by-side and landscape and toggles between them; mBitmap2
        // appears only in the stacked view and opens the colour popup for the two after views.
        if (bitmap == mBitmap1) {//横排
            isLandscape = !isLandscape;
            setViewsState(isLandscape, false, 0, false);
        } else if (bitmap == mBitmap2) {
            new CompPopView(new GlyphCompareColorCallback(this), iv_compare_common_landscape_after,
                    iv_compare_stack_after).showAt(view);
        }
    }

    private void showSelectPop(View compare_iv_after_path) {//添加范围
        // mKey fills both key and hanzi; setData runs only when the key changes, so reopening
        // keeps the popup's earlier state.
        ZiBean ziBean = new ZiBean();
        ziBean.set_key(mKey);
        ziBean.set_hanzi(mKey);
        if (mJiZiSelectPopView == null) {
            mJiZiSelectPopView = new JiziSelectPopView(activity, new GlyphCompareTipListener(this));
        }
        mJiZiSelectPopView.borderColor(ContextCompat.getColor(activity, R.color.comp_light_red));
        if (!mJiZiSelectPopView.key.equals(ziBean.get_key())) {
            mJiZiSelectPopView.setData(ziBean, 0);
        }
        mJiZiSelectPopView.setRotation90(isLandscape);
        // Showing is posted so the anchor's location is read after pending layout; in landscape
        // the anchor is always the landscape after frame.
        mHandler.post(() -> {
            mJiZiSelectPopView.showPopupWindow(topBar, Gravity.CENTER, 0, getViewRect(isLandscape ? compare_common_landscape_after : compare_iv_after_path));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the before bitmap reference is dropped; sAfterBitmap and sWidth keep their values.
        sBeforeBitmap = null;
    }
}
