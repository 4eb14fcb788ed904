/*
 * A bare View that holds a media path and a list of frame positions, with no drawing or behaviour
 * of its own.
 */
package com.galvator.mbsf.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ThumbExoPlayerView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    var mediaPath: String? = null
    val framePositions = ArrayList<Long>()
}
