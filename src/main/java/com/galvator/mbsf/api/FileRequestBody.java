/*
 * Wraps another RequestBody and takes its length and content type from it. On each write, it
 * streams the wrapped body through a buffered UploadProgressSink, built with this instance and the
 * real sink. The callback field is reachable through that instance. The buffered wrapper is kept
 * in bufferedSink and replaced by every later writeTo.
 */
package com.galvator.mbsf.api;

import network.UploadProgressSink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class FileRequestBody extends RequestBody {
   public RequestBody body;
   public FileRequestBody.Callback callback;
   public BufferedSink bufferedSink;

   @Override
   public void writeTo(BufferedSink sink) throws IOException {
      // A new wrapper is built for each write, so a retried request never reuses the sink of an
      // earlier attempt.
      BufferedSink bufferedSink = Okio.buffer(new UploadProgressSink(this, sink));
      this.bufferedSink = bufferedSink;
      body.writeTo(bufferedSink);
      // The flush pushes what the Okio buffer still holds into the real sink before writeTo
      // returns; without it the tail of the body could be lost.
      this.bufferedSink.flush();
   }

   @Override
   public long contentLength() throws IOException {
      return body.contentLength();
   }

   @Override
   public MediaType contentType() {
      return body.contentType();
   }

   public FileRequestBody(RequestBody body, FileRequestBody.Callback callback) {
      this.body = body;
      this.callback = callback;
   }

   public interface Callback {
      void onLoading(long total, long current);
   }
}
