/*
 * A notice banner that cycles through a list of strings in a TextSwitcher, advancing one entry
 * every 2.5 seconds. setData resets the position to START_INDEX and shows the first entry at once.
 * It starts the cycle only when there are at least two entries. Each auto-scroll message shows the
 * next entry and posts the following message, so the loop runs until stopAutoScroll clears the
 * handler's queue.
 */
package com.galvator.mbsf.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import app.util.ScreenUtils
import app.widget.CarouselTextViewFactory
import com.galvator.mbsf.R
import java.lang.ref.WeakReference

class CarouselView : FrameLayout {
    private val data by lazy { ArrayList<String>() }
    @JvmField
    var lateIndex = START_INDEX
    @JvmField
    var onItemClickListener: OnItemClickListener? = null
    private val weakHandler by lazy { WeakHandler(this) }
    lateinit var tvNotice: TextSwitcher
    lateinit var noticeLayout: View

    fun startAutoScroll() {
        if (data.size < 2) {
            return
        }

        // Clearing first keeps repeated calls from queueing two loops that would each advance the
        // text.
        stopAutoScroll()
        weakHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 2500)
    }

    fun stopAutoScroll() {
        weakHandler.removeMessages(MSG_AUTO_SCROLL)
        // Passing null clears every pending message and posted callback on this handler, not only
        // auto-scroll ones.
        weakHandler.removeCallbacksAndMessages(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            for (i in 0 until tvNotice.childCount) {
                // Each switcher child takes 66% of the screen width, truncated, e.g. 1080 px gives
                // 712. Any exception here is swallowed.
                tvNotice.getChildAt(i).layoutParams.width = (ScreenUtils.getScreenWidth(context) * 0.66F).toInt()
            }
        } catch (e: Exception) {
        }
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_carousel, this)
        val imgNotice = findViewById<ImageView>(R.id.img_notice)
        tvNotice = findViewById<TextSwitcher>(R.id.tv_notice).apply {
            setInAnimation(context, R.anim.notice_slide_in_top)
            setOutAnimation(context, R.anim.notice_slide_out_bottom)
            setFactory(CarouselTextViewFactory(context, this@CarouselView))
        }
        noticeLayout = findViewById(R.id.fl_notice)
    }

    fun setData(data: List<String>) {
        // An empty list is ignored, so the previous entries and display stay as they were.
        if (data.isEmpty()) {
            return
        }
        lateIndex = START_INDEX
        this.data.clear()
        this.data.addAll(data)
        stopAutoScroll()
        // setCurrentText replaces the text without running the slide animations.
        tvNotice.setCurrentText(this.data[lateIndex])
        noticeLayout.visibility = View.VISIBLE
        if (this.data.size > 1) {
            weakHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 2500)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    internal class WeakHandler(view: CarouselView) : Handler(Looper.getMainLooper()) {
        private val viewRef = WeakReference(view)
        override fun handleMessage(msg: Message) {
            when (val view = viewRef.get()) {
                // Once the view is collected nothing reposts, so the loop ends here.
                null -> return
                else -> {
                    if (msg.what == MSG_AUTO_SCROLL) {
                        // With three entries, index 2 wraps to 0 and index 1 moves to 2.
                        view.lateIndex = if (view.lateIndex >= view.data.size - 1) START_INDEX else view.lateIndex + 1
                        view.tvNotice.setText(view.data[view.lateIndex])
                        view.weakHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 2500)
                    } else {
                        // Any other message code stops auto-scrolling.
                        view.stopAutoScroll()
                    }
                }
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    companion object {
        const val START_INDEX = 0
        private const val MSG_AUTO_SCROLL = 32769
    }
}
