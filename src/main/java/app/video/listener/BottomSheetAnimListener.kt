/*
 * Forwards each animator frame to BottomSheetLayout.setProgress; a non-Float animated value throws
 * ClassCastException.
 */
package app.video.listener

import android.animation.ValueAnimator

import com.galvator.mbsf.video.view.BottomSheetLayout

class BottomSheetAnimListener internal constructor(private val sheet: BottomSheetLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        sheet.setProgress(valueAnimator.animatedValue as Float)
    }
}
