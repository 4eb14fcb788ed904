/*
 * Streams a URL's bytes into the device's DCIM gallery through a single shared OkHttp client. On
 * API 29 and later, the image is inserted through MediaStore under a relative DCIM path. Older
 * versions write a plain file in the public DCIM folder and announce it with a media-scanner
 * broadcast. The listener hears progress after every chunk, and a failed copy deletes the
 * MediaStore entry before rethrowing.
 */
package com.galvator.mbsf.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkClient {
    public static final NetworkClient instance = new NetworkClient();
    /**
     * In OkHttp, a read timeout of 0 means no limit, so a stalled transfer waits indefinitely for
     * more bytes.
     */
    public OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build();

    /**
     * Blocks on a synchronous call, so run it off the main thread.
     */
    public void downloadToGallery(Context context, String downloadUrl, String fileName, ProgressListener listener) throws IOException {
        Request request = new Request.Builder().url(downloadUrl).build();
        try (Response response = httpClient.newCall(request).execute()) {
            // A non-2xx status throws before anything is created in the gallery.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

            ResponseBody body = response.body();
            if (body == null) throw new IOException("Response body is null");

            // This is -1 when the server sends no length, and then done is reported once the stream
            // ends.
            long contentLength = body.contentLength(); // 获取文件总大小
            InputStream inputStream = body.byteStream(); // 获取输入流

            // 适配 Android 10+（API 29+）的分区存储
            OutputStream outputStream = null;
            Uri insertedUri = null;
            Uri mediaUri = null;
            ContentResolver resolver = context.getContentResolver();
            // Every download is labeled JPEG, whatever content type the server reports.
            String mimeType = "image/jpeg";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Kept apart from uri so the catch below can delete the entry if copying fails.
                insertedUri = uri;
                if (uri != null) {
                    try {
                        outputStream = resolver.openOutputStream(uri);
                    } finally {
                        // If opening the stream returns null or throws, the new empty entry is
                        // deleted before the failure continues.
                        if (outputStream == null) resolver.delete(uri, null, null);
                    }
                }
            } else {
                // 旧版本使用传统文件路径（需要 WRITE_EXTERNAL_STORAGE 权限）
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                File file = new File(path, fileName);
                // FileOutputStream replaces any existing file of the same name.
                outputStream = new FileOutputStream(file);

                mediaUri = Uri.fromFile(file);
            }

            if (outputStream == null) throw new IOException("Failed to open OutputStream");

            // 开始读取流并写入文件
            try {
                byte[] buffer = new byte[8 * 1024]; // 8KB 缓冲区
                long bytesRead = 0;
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                    bytesRead += read;
                    // Example: with contentLength 20000, reads end at 8192, 16384 and 20000, so
                    // only the third call reports done.
                    boolean downloadComplete = (bytesRead == contentLength);
                    listener.onProgress(bytesRead, contentLength, downloadComplete);
                }
                outputStream.flush();
                if (contentLength < 0) listener.onProgress(bytesRead, contentLength, true);
            } catch (IOException | RuntimeException e) {
                if (insertedUri != null) resolver.delete(insertedUri, null, null);
                throw e;
            } finally {
                // Both streams close even on failure, and the outer try-with-resources then closes
                // the response.
                outputStream.close();
                inputStream.close();
            }
            // 通知媒体库更新
            if (mediaUri != null) {
                // Only the legacy branch sets mediaUri, because rows inserted through MediaStore
                // are already in the media database.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri));
            }
        }
    }

    public interface ResponseChunkListener {
        void onChunk(String chunk);
    }

    /**
     * Called synchronously on whichever thread runs downloadToGallery, once per chunk plus a final
     * call when the length is unknown.
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }
}
