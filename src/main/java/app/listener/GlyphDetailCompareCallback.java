/*
 * Result handler for a permission request made from GlyphDetailActivity. When granted, it opens
 * GlyphCompareActivity with the detail screen's type plus the captured text, bitmap and matrix.
 * When denied, it shows a toast reporting that camera permission is missing.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.util.ToastUtils;
import app.permission.core.PermissionCallback;

import com.galvator.mbsf.activity.GlyphCompareActivity;
import com.galvator.mbsf.activity.GlyphDetailActivity;

import java.util.List;

public class GlyphDetailCompareCallback implements PermissionCallback {
    public final GlyphDetailActivity activity;
    public final String text;
    public final Bitmap bitmap;
    public final Matrix matrix;

    /**
     * All four values are captured when the request is made, so they are still available when the
     * result arrives later.
     */
    public GlyphDetailCompareCallback(GlyphDetailActivity activity, String text, Bitmap bitmap,
                               Matrix matrix) {
        this.activity = activity;
        this.text = text;
        this.bitmap = bitmap;
        this.matrix = matrix;
    }

    @Override
    public void onGranted() {
        GlyphDetailActivity detailActivity = this.activity;
        GlyphCompareActivity.safeStart(detailActivity, detailActivity.type, this.text, this.bitmap, this.matrix, false);
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        ToastUtils.showToast(activity.activity, "没有相机权限！");
    }
}
