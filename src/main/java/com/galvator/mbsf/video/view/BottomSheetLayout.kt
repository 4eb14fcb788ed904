package com.galvator.mbsf.video.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import app.video.listener.BottomSheetAnimListener

import com.galvator.mbsf.video.R

import kotlin.math.max
import kotlin.math.min

/**
 * A draggable bottom-sheet panel.
 *
 * As the view is dragged, an offset is applied to its translation; on
 * release the sheet snaps open or closed.
 */
class BottomSheetLayout : FrameLayout {

    /**
     * The height of the sheet when collapsed. The minimum height is raised to
     * at least this value.
     */
    var collapsedHeight: Int = DEFAULT_VALUE
        set(collapsedHeight) {
            field = collapsedHeight
            // Raises minimumHeight only, never lowers it.
            minimumHeight = max(minimumHeight, this.collapsedHeight)
        }

    var sheetOffset = 0f
    var baseTranslationY = 0f

    /**
     * Assigned in intAttributes and replaced by a new animator on every release.
     */
    lateinit var valueAnimator: ValueAnimator
    var isSnapUpward = false

    private var progress = 0f

    private var onClickListener: View.OnClickListener? = null
    private var progressListener: OnProgressListener? = null

    /**
     * Whether or not this drawer is going to open upward upon release, or
     * downward.
     */
    private var opensUpward = true

    var animationDuration: Long = 300

    private val touchListener = DragTouchListener(true)


    /**
     * Each constructor reads the attributes, so every creation path sets collapsedHeight and the
     * touch handling.
     */
    constructor(context: Context) : super(context) {
        intAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        intAttributes(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        intAttributes(attrs)
    }


    /**
     * Performs a click at the given position on the topmost child containing
     * it, descending into nested view groups, and falls back to clicking this
     * view.
     */
    private fun performClickAt(x: Float, y: Float, parent: ViewGroup, nest: Int): Boolean {
        // x and y are relative to parent. Children are scanned from last to first, so the
        // topmost-drawn child is tried first.
        val m = 0
        var i = parent.childCount - 1
        while (i >= m) {
            val child = parent.getChildAt(i)
            if (child.left <= x && child.right >= x &&
                child.top <= y && child.bottom >= y
            ) {
                // Child bounds are in parent coordinates, so the point is shifted by the child's
                // left and top before descending.
                if (child is ViewGroup) {
                    if (performClickAt(
                            x - child.getLeft(),
                            y - child.getTop(), child, nest + 1
                        )
                    ) {
                        return true
                    }
                }
                if (child.performClick()) {
                    return true
                }
            }
            i--
        }
        // The fallback is this layout's own performClick, even when called for a nested group.
        return performClick()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // With height 800, collapsedHeight 200 and progress 0.25, the offset is 0.75 * 600 = 450.
        // Progress 1 gives 0 (fully open). Progress 0 gives 600, leaving only the collapsed strip
        // visible.
        sheetOffset = ((1 - progress) * (this.height - collapsedHeight))
        // Calls super to bypass the override below, which would overwrite baseTranslationY.
        super.setTranslationY((sheetOffset + baseTranslationY).toFloat())
        progressListener?.onProgress(progress)
    }

    /**
     * Initialize custom attributes.
     */
    private fun intAttributes(attrs: AttributeSet?) {
        // context will never be null
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetLayout)
        collapsedHeight = typedArray.getDimensionPixelSize(R.styleable.BottomSheetLayout_collapsedHeight, DEFAULT_VALUE)
        minimumHeight = max(minimumHeight, collapsedHeight)
        typedArray.recycle()
        valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        setOnTouchListener(touchListener)
        // Height is 0 before the first layout, so the initial offset waits for it. The listener
        // removes itself, so it runs once.
        if (height == 0) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    removeOnLayoutChangeListener(this)
                    setProgress(0f)
                }
            })
        } else {
            setProgress(0f)
        }
    }

    /**
     * Every event is taken from the children. Taps reach them again only through performClickAt on
     * release.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            touchListener.onTouch(this, ev)
            return true
        }
        return false
    }


    /**
     * Kept here instead of being passed to View, so performClick on this layout does not call it.
     * Only the tap path does.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        this.onClickListener = listener
    }

    fun setOnProgressListener(listener: OnProgressListener?) {
        this.progressListener = listener
    }

    fun setOnProgressListener(listener: ((Float) -> Unit)) {
        this.progressListener = object : OnProgressListener {
            override fun onProgress(progress: Float) {
                listener(progress)
            }
        }
    }

    /**
     * Outside translations become the base, and the sheet offset stays applied on top of them.
     */
    override fun setTranslationY(y: Float) {
        baseTranslationY = y
        super.setTranslationY(y + sheetOffset)
    }


    private inner class DragTouchListener(private val clickOnTap: Boolean) : View.OnTouchListener {

        /**
         * The touch slop distance to detect a click event on the bottom sheet.
         */
        private val touchSlop = 200

        /**
         * The down X position when a touch event starts.
         */
        private var downX = 0f

        /**
         * The down Y position when a touch event starts.
         */
        private var downY = 0f

        /**
         * The down time when a touch event starts.
         */
        private var downTime = 0.0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (event.pointerCount == 1) {
                        // event coordinates are in absolute screen coordinates
                        downX = event.rawX
                        downY = event.rawY
                        downTime = System.currentTimeMillis().toDouble()
                        // The drag direction is fixed at touch-down: below half open, the sheet
                        // opens upward.
                        opensUpward = progress < .5
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - downY
                    val dragHeight = height - collapsedHeight
                    var percent = progress
                    if (!opensUpward) {
                        isSnapUpward = false
                        // The percent is measured from fully open. With dragHeight 600, dragging
                        // down 150 gives 0.75.
                        percent = max(0.0f, (1 - deltaY / dragHeight))
                    } else if (opensUpward) {
                        isSnapUpward = true
                        // The percent is measured from closed. Dragging up 300 over 600 gives 0.5.
                        percent = min(1.0f, (-deltaY / dragHeight))
                    }
                    percent = max(0.0f, min(1.0f, percent))
                    setProgress(percent)
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // event coordinates are in absolute screen coordinates
                    val endX = event.rawX
                    val endY = event.rawY
                    val startX = downX
                    val startY = downY
                    val startTime = downTime
                    val endTime = System.currentTimeMillis()
                    val deltaX = Math.abs(startX - endX)
                    val deltaY = Math.abs(startY - endY)
                    val deltaTime = Math.abs(startTime - endTime)
                    // A tap moves at most 200 px on each axis and lasts at most 400 ms.
                    if (deltaX > touchSlop || deltaY > touchSlop ||
                        deltaTime > 400
                    ) {
                        // not a tap: go straight on to snapping the sheet
                    } else {
                        // perform a click at this position
                        if (performClickAt(event.x, event.y, this@BottomSheetLayout, 0)) {
                            // a view at the click position handled the click, mark this
                            // event as consumed
                            return true
                        }
                        if (clickOnTap && onClickListener != null) {
                            onClickListener?.onClick(this@BottomSheetLayout)
                            return true
                        }
                    }
                    // Stops a snap still running so two animators don't drive progress at once.
                    if (valueAnimator.isRunning) {
                        valueAnimator.cancel()
                    }
                    var snapThreshold = 0.8f

                    // Opening snaps open past 0.2. Closing stays open only above 0.8.
                    if (isSnapUpward) {
                        snapThreshold = 0.2f
                    }
                    // on ACTION_UP we finalize whether we're going to have the
                    // drawer opened upward or downward
                    val animDuration: Long
                    if (progress > snapThreshold) {
                        // we decide which value to snap to
                        valueAnimator = ValueAnimator.ofFloat(
                            progress, 1f
                        )
                        // The duration scales with the distance left: from 0.6 to 1 at 300 ms
                        // takes 120 ms.
                        animDuration = ((1 - progress) * animationDuration).toLong()
                    } else {
                        valueAnimator = ValueAnimator.ofFloat(
                            progress, 0f
                        )
                        animDuration = (progress * animationDuration).toLong()
                    }

                    valueAnimator.addUpdateListener(
                        BottomSheetAnimListener(
                            this@BottomSheetLayout
                        )
                    )
                    valueAnimator.duration = animDuration
                    valueAnimator.start()
                    return true
                }
            }
            return true
        }

    }

    companion object {
        /**
         * The default collapsed height of this layout.
         */
        const val DEFAULT_VALUE = 0
    }

    interface OnProgressListener {
        /**
         * Invoked with a bottom sheet's progress. The progress is a float
         * between 0 (fully closed) to 1 (fully opened).
         *
         * @param progress the progress of the bottom sheet.
         */
        fun onProgress(progress: Float)
    }

}
