/*
 * Feeds each frame of a float ValueAnimator into a CircularProgressBar, as its progress in normal
 * mode or, in indeterminate mode, to the bar plus an angle derived from the value.
 */
package app.progress

import android.animation.ValueAnimator

import com.mikhaellopez.circularprogressbar.CircularProgressBar

class CircularProgressListener internal constructor(private val progressBar: CircularProgressBar) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as? Float ?: return
        if (progressBar.indeterminateMode) {
            CircularProgressBar.b(progressBar, animatedValue)
        } else {
            progressBar.progress = animatedValue
        }
        if (progressBar.indeterminateMode) {
            // Turns the 0..100 value into degrees, offset from the 270° start angle
            var degrees = animatedValue * 360 / 100
            // Example: a value of 25 becomes 90 degrees, and the sign depends on e(y), so the
            // angle passed is 360 or 180.
            degrees = if (progressBar.e(progressBar.y)) degrees else -degrees
            CircularProgressBar.c(progressBar, degrees + 270f)
        }
    }

}
