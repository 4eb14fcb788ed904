/*
 * Two video helpers: one reads a media item's duration from its metadata, and one runs a
 * half-second linear animation that grows a view's margins through ScaleAnimListener.
 */
@file:JvmName("VideoUtils")

package app.video.anim

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.view.animation.LinearInterpolator

import kotlin.jvm.internal.Ref

/**
 * Returns the duration in milliseconds, or 0 if the source can't be opened, the key is missing
 * (the null assertion throws) or the value isn't a number; the retriever is released on every
 * path.
 */
fun getVideoDuration(context: Context, mediaPath: String): Long {
    val s = System.currentTimeMillis()
    val retriever = MediaMetadataRetriever()
    val duration: Long
    try {
        retriever.setDataSource(context, Uri.parse(mediaPath))
        val extractMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        duration = extractMetadata!!.toLong()
        val e = System.currentTimeMillis()
    } catch (e: Exception) {
        return 0
    } finally {
        retriever.release()
    }
    return duration
}

/**
 * Animates toward 120 px side and top margins and a 430 px bottom margin; the view's layoutParams
 * must be RelativeLayout.LayoutParams or the cast throws.
 */
fun View.scale() {
    val margin = Ref.IntRef()
    margin.element = 120

    val bottomMargin = Ref.IntRef()
    bottomMargin.element = 430

    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    animator.setDuration(500)
    animator.setInterpolator(LinearInterpolator())

    val layoutParams = Ref.ObjectRef<RelativeLayout.LayoutParams>()
    layoutParams.element = this.layoutParams as RelativeLayout.LayoutParams

    animator.addUpdateListener(
        ScaleAnimListener(
            margin,
            animator,
            layoutParams,
            bottomMargin,
            this
        )
    )
    animator.start()
}
