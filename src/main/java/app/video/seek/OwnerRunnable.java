/*
 * Calls loop() on the PlaybackLooper given at construction, on whichever thread runs this.
 */
package app.video.seek;

public final class OwnerRunnable implements Runnable {
  public final PlaybackLooper looper;

  @Override
  public final void run() {
    looper.loop();
  }

  public OwnerRunnable(PlaybackLooper looper) {
    this.looper = looper;
  }
}
