/*
 * On each animator frame, grows a view's left, top and right margins toward one target and its
 * bottom margin toward another, in proportion to the animation's progress.
 */
package app.video.anim

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout

import kotlin.jvm.internal.Ref

class ScaleAnimListener internal constructor(
    private val margin: Ref.IntRef,
    private val animator: ValueAnimator,
    private val layoutParams: Ref.ObjectRef<RelativeLayout.LayoutParams>,
    private val bottomMargin: Ref.IntRef,
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Reads the fraction from the captured animator, not the callback argument; fraction 0.5
        // with a margin of 120 gives 60.
        val value = (margin.element * animator.animatedFraction).toInt()
        layoutParams.element!!.leftMargin = value
        layoutParams.element!!.topMargin = value
        layoutParams.element!!.rightMargin = value

        layoutParams.element!!.bottomMargin = (bottomMargin.element * animator.animatedFraction).toInt()
        // Reassigning layoutParams makes the view apply the changed margins.
        view.layoutParams = layoutParams.element
        view.invalidate()
    }

}
