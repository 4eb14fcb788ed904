/*
 * Runs after an image save attempt. It hides the progress indicator and shows a success or failure
 * toast, chosen by the flag given at construction.
 */
package app.listener;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.JiziPreviewActivity;

public final class JiziPreviewSaveRunnable implements Runnable {
    public final JiziPreviewActivity activity;
    public final boolean success;

    @Override
    public final void run() {
        activity.disimissProgress();
        ToastUtils.showToast(activity.activity, success ? "图片保存成功" : "图片保存失败");
    }

    public JiziPreviewSaveRunnable(JiziPreviewActivity jiziPreviewActivity, boolean success) {
        this.activity = jiziPreviewActivity;
        this.success = success;
    }
}
