/*
 * Click handler for the save choice in a MyWebActivity dialog. It closes the dialog, takes the
 * bitmap shown in the image view, and requests storage permissions.
 */
package app.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.util.AlbumPermissionCallback;

import app.permission.core.PermissionHelper;
import app.permission.core.PermissionRequest;

import com.galvator.mbsf.activity.MyWebActivity;

public final class SaveImageClickListener implements View.OnClickListener {
    public final MyWebActivity activity;
    public final AlertDialog dialog;
    public final ImageView imageView;

    public SaveImageClickListener(MyWebActivity myWebActivity, AlertDialog alertDialog, ImageView imageView) {
        this.activity = myWebActivity;
        this.dialog = alertDialog;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Activity hostActivity = activity.activity;
        // The image view must hold a BitmapDrawable; any other drawable type makes this cast throw
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        PermissionHelper permissions = PermissionHelper.with(hostActivity);
        PermissionRequest.Builder request = new PermissionRequest.Builder();
        // Read and write external storage are requested in one request. AlbumPermissionCallback
        // receives the host activity together with the bitmap captured before the request.
        request.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        permissions.request(request.build(), new AlbumPermissionCallback(hostActivity, bitmap));
    }
}
