/*
 * Holds one extracted frame and its index. When run, it invokes the callback with both, the index
 * boxed as an Integer, on whichever thread runs it.
 */
package app.video;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

/**
 * 作用：封装帧提取任务中的回调执行逻辑。
 * 由帧提取线程通过 View.post 投递到主线程执行，将提取到的 Bitmap 帧及其序号传递给调用方提供的回调函数。
 */
public final class FramePostRunnable implements Runnable {
  public final Function2 callback;
  public final Bitmap frame;
  public final int index;

  @Override
  public final void run() {
    callback.invoke(frame, index);
  }

  public FramePostRunnable(Function2 callback, Bitmap frame, int index) {
    this.callback = callback;
    this.frame = frame;
    this.index = index;
  }
}
