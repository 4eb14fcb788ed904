/*
 * Receives the result of exporting a framed work: on success it posts the success runnable to the
 * UI thread and saves the bitmap as a PNG on a new thread, and on error it posts the failure
 * runnable.
 */
package com.galvator.mbsf.fragment;

import android.graphics.Bitmap;

import app.listener2.SaveFailedRunnable;
import app.listener2.SaveSuccessRunnable;
import app.util.ImageSaveTask;

import com.galvator.mbsf.graphy.photoview.GraphyExporter;

/**
 * 装裱作品导出的结果：成功时提示并在新线程里把 PNG 存进相册（文件名为当前毫秒数），失败时提示保存失败。
 */
public class FramedSaveCallback implements GraphyExporter.ExportCallback {
    public final FramedFragment this$0;

    public FramedSaveCallback(FramedFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The success runnable is queued before the file is written.
        this$0.activity.runOnUiThread(new SaveSuccessRunnable(this));
        String fileName = String.valueOf(System.currentTimeMillis());
        // The name is the current time in milliseconds, and the write runs on its own thread so
        // the UI thread does not wait on the disk.
        new Thread(new ImageSaveTask(this$0.activity, fileName, bitmap)).start();
    }

    @Override
    public void onError(String message) {
        this$0.activity.runOnUiThread(new SaveFailedRunnable(this));
    }
}
