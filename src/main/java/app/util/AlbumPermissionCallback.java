/*
 * On grant, saves the held bitmap as a PNG named by the current epoch milliseconds; on denial,
 * only shows a no-permission toast.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import app.permission.core.PermissionCallback;

public class AlbumPermissionCallback implements PermissionCallback {
    public final Context context;
    public final Bitmap bitmap;

    public AlbumPermissionCallback(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void onGranted() {
        // The saved toast shows before the save and also when bitmap is null, in which case
        // nothing is written.
        ToastUtils.showToastText("已保存到您的相册");
        if (bitmap != null) {
            BitmapUtils.saveImageAsPng(context, bitmap, String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void onDenied(List<String> permissions) {
        ToastUtils.showToastText("没有相册权限！");
    }
}
