/*
 * OkHttp callback that reads a successful response body as a stream of newline-separated lines. It
 * passes each line through CryptoUtils.decryptWithDefaultKey and hands each result to the listener
 * as it arrives. Any error, including a non-success status, is printed and stops the reading, and
 * the response is closed in every case.
 */
package app.worker;

import com.galvator.mbsf.common.NetworkClient;

import app.util.CryptoUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class StreamingResponseCallback implements Callback {
    public final NetworkClient.ResponseChunkListener listener;

    public StreamingResponseCallback(
        NetworkClient client,
        NetworkClient.ResponseChunkListener listener
    ) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
          if (!response.isSuccessful()) throw new Exception("HTTP错误码: " + response.code());
          BufferedSource source = response.body().source();  // 从响应体获取数据源
          Buffer buffer = new Buffer();  // 创建缓冲区用于临时存储数据
          while (!source.exhausted()) {  // 循环读取数据直到源耗尽
            // Each pass reads at most 8192 bytes into the buffer; a line can span several reads,
            // so the loop below takes out only complete lines.
            if (source.read(buffer, 8192) == -1) break;
            while (buffer.indexOf((byte) '\n') != -1) {
              String chunk = buffer.readUtf8Line();
              String decodedChunk = CryptoUtils.decryptWithDefaultKey(
                chunk.getBytes(StandardCharsets.UTF_8)  // 将字符串转换为UTF-8字节数组
              );
              listener.onChunk(decodedChunk);
            }
            // Text left after the last newline, which has no terminator, is delivered as one final
            // chunk once the source is exhausted.
            if (source.exhausted() && buffer.size() > 0) {
              String remaining = buffer.readUtf8();
              String finalChunk = CryptoUtils.decryptWithDefaultKey(
                remaining.getBytes(StandardCharsets.UTF_8)
              );
              listener.onChunk(finalChunk);
            }
          }
        } catch (Throwable e) {
          e.printStackTrace();
        } finally {
          response.close();
        }
    }
}
