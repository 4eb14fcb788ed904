/*
 * Pulls frameCount frames, spaced interval apart, from the view's media file using
 * MediaMetadataRetriever. Each frame is scaled to one eighth of its width and height and posted
 * through view.post, together with its index, to the callback. Every sampled position is also
 * appended to the view's frame position list. Any failure, checked or not, leaves run unchanged.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.video.anim.VideoUtils;

import com.galvator.mbsf.video.ThumbExoPlayerView;

import kotlin.jvm.functions.Function2;

/**
 * 作用：实现视频帧提取线程任务。
 * 从视频文件中按等间隔提取帧图像（Bitmap），缩小为原尺寸的 1/8 后通过 View.post 交由主线程回调处理。
 */
public final class FrameExtractor implements Runnable {
  public final ThumbExoPlayerView view;
  public final int frameCount;
  public final int interval;
  public final Function2 callback;

  @Override
  public final void run() {
    try {
      Context context = view.getContext();
      // Positions here are treated as milliseconds, because getFrameAtTime takes microseconds and
      // each position is multiplied by 1000 below.
      long duration = VideoUtils.getVideoDuration(context, view.getMediaPath());
      long time = 0L;
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
      retriever.setDataSource(view.getMediaPath());
      for (int i = 0; i < frameCount; i++) {
        // 超出时长时取最后一帧
        if (time > duration) {
          // With duration 2500, interval 1000 and frameCount 4, the samples are 0, 1000, 2000 and
          // 2500, so trailing frames repeat the final position.
          time = duration;
        }
        // The position is recorded before extraction, so it is kept even when no frame comes back
        // for it.
        view.getFramePositions().add(Long.valueOf(time));
        Bitmap frameAtTime = retriever.getFrameAtTime(time * 1000L);
        if (frameAtTime != null) {
          Bitmap bitmap = Bitmap.createScaledBitmap(frameAtTime, frameAtTime.getWidth() / 8,
                  frameAtTime.getHeight() / 8, false);
          view.post(new FramePostRunnable(callback, bitmap, i));
          // The full-size frame is freed once its scaled copy exists. Only the copy reaches the
          // callback.
          frameAtTime.recycle();
        }
        time += (long) interval;
      }
      } finally {
        // Released in finally, so the retriever is freed even when extraction throws.
        retriever.release();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public FrameExtractor(ThumbExoPlayerView view, int frameCount, int interval, Function2 callback) {
    this.view = view;
    this.frameCount = frameCount;
    this.interval = interval;
    this.callback = callback;
  }

  // 原样抛出受检异常而无需声明
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
