/*
 * Wraps an upload sink to report progress: each write is forwarded first, then the running byte
 * count and the body's total length go to the body's callback.
 */
package network;

import com.galvator.mbsf.api.FileRequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class UploadProgressSink extends ForwardingSink {

    public long totalBytes = 0L;

    public long bytesWritten = 0L;

    public final FileRequestBody body;

    public UploadProgressSink(FileRequestBody body, Sink sink) {
        super(sink);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The length is cached after the first write; a body that reports 0 is asked again on each
        // write, and a -1 (unknown) is kept as it is.
        if (totalBytes == 0) {
            /** 避免多次调用contentLength()方法 **/
            totalBytes = body.contentLength();
        }
        // For example, a 20000-byte body written as 8192, 8192 and 3616 bytes reports 8192, 16384
        // and then 20000 against a total of 20000.
        bytesWritten += byteCount;
        // The callback is read on each write, so one set or cleared during the upload takes effect
        // from the next write.
        FileRequestBody.Callback callback = body.callback;
        if (callback != null) {
            callback.onLoading(totalBytes, bytesWritten);
        }
    }
}
