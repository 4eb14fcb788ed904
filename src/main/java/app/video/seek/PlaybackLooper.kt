/*
 * Keeps a VideoPlayer between a start position and an end bound by polling, seeking back to the
 * start and resuming whenever the position falls outside.
 */
package app.video.seek

import android.os.Handler

import com.galvator.mbsf.video.player.VideoPlayer

class PlaybackLooper(private val player: VideoPlayer) {
    private var handler: Handler = Handler()
    var startPosition: Long = 0
    var duration: Long = 0

    // Keeps playback inside [startPosition, duration] and re-schedules itself about every frame
    fun loop() {
        // A zero or inverted bound, such as start 5000 with duration 3000, falls back to the
        // player's full duration.
        if (duration == 0L || duration < startPosition) {
            duration = player.getDuration().toLong()
        }
        if (player.getPlayerCurrentPosition() > duration) {
            player.seekToPosition(startPosition)
            player.startPlayer()
        } else if (player.getPlayerCurrentPosition() < startPosition) {
            player.seekToPosition(startPosition)
            player.startPlayer()
        }
        handler.postDelayed(OwnerRunnable(this), 16)
    }
}
