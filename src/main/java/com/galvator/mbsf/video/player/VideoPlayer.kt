/*
 * Contract for a video player: prepare it for a media path, control playback and speed, read
 * position and duration, seek, switch to frame preview and release it.
 */
package com.galvator.mbsf.video.player

import android.content.Context

import java.io.IOException

interface VideoPlayer {
    fun initPlayer(context: Context, mediaPath: String)

    /**
     * Unlike initPlayer, setup may throw IOException, so callers must handle it.
     */
    @Throws(IOException::class)
    fun setupPlayer(context: Context, mediaPath: String)

    fun setPlaySpeed(speed: Float)

    // 启用帧预览模式
    fun enableFramePreviewMode()

    fun startPlayer()

    fun pausePlayer()

    fun getPlayerCurrentPosition(): Int

    fun getDuration(): Int

    fun releasePlayer()

    fun isPlaying(): Boolean

    // 跳转到视频当前时间
    fun seekToPosition(position: Long)
}
