/*
 * Keeps the PlaybackLooper fixed at construction. Its loop() runs on whichever thread executes
 * this task.
 */
package app.video.seek;

/**
 * 作用：在执行时调用 PlaybackLooper 的 loop()。
 */
public final class OwnerTask implements Runnable {
  public final PlaybackLooper looper;

  @Override
  public final void run() {
    looper.loop();
  }

  public OwnerTask(PlaybackLooper looper) {
    this.looper = looper;
  }
}
