/*
 * Streams a file as the request body in chunks of up to 2048 bytes. After each chunk it reports
 * the running byte count against the file length to an optional callback. Content length and type
 * come from the file and the given media type.
 */
package com.galvator.mbsf.api;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class MyRequestBody extends RequestBody {
    public final File file;
    public final MediaType mediaType;
    public final Callback callback;

    public MyRequestBody(File file, MediaType mediaType, Callback callback) {
        this.file = file;
        this.mediaType = mediaType;
        this.callback = callback;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            // Length is read once before streaming, so total stays fixed even if the file changes
            // meanwhile.
            long max = file.length();
            long next = 0L;
            Buffer buffer = new Buffer();
            // read returns -1 at end of file; for an empty file the loop never runs and the
            // callback is never called.
            for (long bytes; (bytes = source.read(buffer, 2048L)) != -1; ) {
                sink.write(buffer, buffer.size());
                next += bytes;

                // Reports cumulative bytes; for a 5000-byte file the calls are (2048, 5000),
                // (4096, 5000), (5000, 5000).
                if (callback != null)
                    callback.onProgress(next, max);
                buffer.clear();
            }
        }
    }

    public interface Callback {
        void onProgress(long current, long total);
    }

}
