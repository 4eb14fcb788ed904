/*
 * Streams a file as the request body in 8192-byte reads. After each read it reports whole-number
 * upload percent to an optional listener. Any I/O failure while reading or writing is rethrown
 * with the file's absolute path attached.
 */
package com.galvator.mbsf.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public final File file;
    public final ProgressListener listener;
    public final MediaType mediaType;

    public ProgressRequestBody(File file, MediaType mediaType, ProgressListener listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The size is taken once up front and is the divisor for every percent value.
        long fileSize = file.length();// 获取文件总大小
        long uploadBytes = 0;// 初始化已发送的字节数
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];// 缓冲区大小
            int len;
            // An empty file returns -1 on the first read, so the percent division below is never
            // reached with a zero size.
            while ((len = inputStream.read(buffer)) != -1) {  // 从文件读取数据并写入到sink中
                sink.write(buffer, 0, len);// 写入数据
                uploadBytes += len;// 更新已上传的字节数
                if (listener != null) {  // 通知进度
                    // Multiplying before dividing, in long arithmetic, keeps the integer percent
                    // exact; e.g. 8192 bytes of 20000 gives 819200 / 20000 = 40.
                    int progress = (int) (uploadBytes * 100 / fileSize);
                    listener.onProgress(progress);  // 调用回调方法更新进度
                }
            }
        } catch (IOException e) {
            // This catch also wraps failures from sink.write, so every I/O error leaves the method
            // carrying this message and the file path.
            throw new IOException("读取文件失败: " + file.getAbsolutePath(), e);  // 抛出更友好的异常信息
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
