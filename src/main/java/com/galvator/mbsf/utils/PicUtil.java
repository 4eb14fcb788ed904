/*
 * Saves a Bitmap as a JPEG file on a background thread and reports the outcome to a
 * SavePicListener on the main thread. doInBackground expects its params to be a Bitmap array and
 * writes the first element to a new timestamp-named file in MediaStoreSaver.imageDir.
 * onPostExecute turns a non-null path into sussces and a null result into fail. If writing throws,
 * the bitmap goes to MediaStoreSaver instead, and cancellation also reports fail.
 */
package com.galvator.mbsf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.worker.MediaStoreSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtil extends AsyncTask {
    public Context context;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Must be non-null, because onPostExecute and onCancelled call it without a check.
     */
    public SavePicListener listener;

    public PicUtil(Context context, SavePicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first bitmap is saved, and any others are ignored.
        Bitmap[] args = (Bitmap[]) params;
        // Can be null if the directory or file cannot be created; the FileOutputStream constructor
        // then throws and the catch branch runs.
        File file = createImageFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            args[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // This path becomes the result that onPostExecute treats as success.
            return file.getAbsolutePath();
        } catch (Exception fe) {
            // Fall back to saving through the media store
            String name = file != null ? file.getName() : System.currentTimeMillis() + ".jpg";
            MediaStoreSaver.getInstance(context).saveBitmap(name,"image/png",args[0]);
        } finally {
            // Closes the stream if the write failed partway; on success it was already closed, and
            // a second close error is swallowed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached after the fallback, so the listener gets fail even though the media store save
        // was attempted.
        return null;
    }


    @Override
    public void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
    }

    @Override
    public void onPostExecute(Object result) {
        String path = (String) result;
        if (path == null) {
            listener.fail();
        } else {
            listener.sussces(path);
        }
    }

    public static File createImageFile() {
        try {
            String pathName = MediaStoreSaver.imageDir;

            File file = new File(pathName);
            if (!file.exists()) {
                file.mkdirs();
            }
            // A file with this name that already exists is reused, and the later write replaces
            // its contents.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file1 = new File(pathName, fileName);
            if (!file1.exists()){
                file1.createNewFile();
            }
            return file1;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void onCancelled() {
        // A cancelled task gets no onPostExecute, so fail is the only callback it produces.
        listener.fail();
        super.onCancelled();
    }

    public interface SavePicListener {
        void sussces(String path);

        void fail();
    }

}
