/*
 * Runnable that writes a bitmap through the MediaStoreSaver singleton, so the save can be posted
 * to any thread or executor.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import app.worker.MediaStoreSaver;

public final class ImageSaveTask implements Runnable {
    public final Context context;
    public final String fileName;
    public final Bitmap bitmap;

    public ImageSaveTask(Context context, String fileName, Bitmap bitmap) {
        this.context = context;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String str = this.fileName;
        Bitmap bitmap = this.bitmap;
        // The ".png" suffix and image/png type are added here, so fileName is passed without an
        // extension.
        MediaStoreSaver.getInstance(context).saveBitmap(str + ".png", "image/png", bitmap);
    }
}
