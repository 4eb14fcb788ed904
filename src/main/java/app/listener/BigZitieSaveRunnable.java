/*
 * Downloads the image at a URL into the device gallery, naming it by the current time in
 * milliseconds and reporting progress through a listener bound to the activity.
 */
package app.listener;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.common.NetworkClient;

import java.io.IOException;

public final class BigZitieSaveRunnable implements Runnable {

    public final String url;
    public final BigZitieActivity activity;

    public BigZitieSaveRunnable(BigZitieActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        BigZitieActivity a = this.activity;
        String u = this.url;
        // On an IOException the progress dialog is closed and a toast is shown; both go through
        // runOnUiThread, so the view calls happen on the UI thread whichever thread runs this.
        try {
            NetworkClient.instance.downloadToGallery(
                a.getApplicationContext(),
                u,
                String.valueOf(System.currentTimeMillis()),
                new BigZitieProgressListener(a)
            );
        } catch (IOException e) {
            a.runOnUiThread(() -> {
                a.closeProgressDialog();
                ToastUtils.showToast(a, "保存失败");
            });
        }
    }
}
