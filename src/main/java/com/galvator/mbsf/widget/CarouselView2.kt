/*
 * A notice bar that shows a pulsing image next to a stack of text lines flipping vertically, one
 * line for each string passed to setData. The init step inflates the layout and binds the image
 * and the ViewFlipper, and every later call uses those two views. setData rebuilds the lines,
 * gives each one a click handler that reports its index, and then starts flipping. startLooping
 * and stopLooping resume or pause that flipping.
 */
package com.galvator.mbsf.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat

import com.galvator.mbsf.R
import app.util.ScreenUtils
import com.galvator.mbsf.utils.LogUtils

/**
 * 轮播控件 TextView
 */
class CarouselView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Flip period in milliseconds, handed to ViewFlipper.flipInterval, so each line stays up
         * for 2.5 seconds.
         */
        private const val INTERVAL = 2500
    }

    /**
     * 点击监听
     */
    interface OnItemClickListener {
        /**
         * 点击事件
         */
        fun onItemClick(position: Int, view: View)
    }

    // 预告图
    private lateinit var mImgNotice: ImageView

    // 轮播
    private lateinit var mTvNotice: ViewFlipper

    /**
     * Read when a click happens rather than captured earlier, so a listener set after setData
     * still gets clicks.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Holds the last non-empty list given to setData, and startLooping checks its size.
     */
    private val mData: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * Must run before any public call, since mImgNotice and mTvNotice are lateinit and are only
     * assigned here.
     */
    init {
        init(context)
    }

    /**
     * Fades alpha from 1 to 0.4 while scaling from 1 to 1.05 around the centre, both over 500 ms.
     * Both repeat forever in reverse, so one full pulse and return takes 1000 ms.
     */
    private fun createAnimation(): AnimationSet {
        val animationSet = AnimationSet(true)
        // 创建透明度动画
        val anim = AlphaAnimation(1.0f, 0.4f)
        anim.duration = 500
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        val scaleAnim = ScaleAnimation(
            1f,
            1.05f,
            1f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnim.duration = 500
        scaleAnim.interpolator = LinearInterpolator()
        scaleAnim.repeatCount = Animation.INFINITE
        scaleAnim.repeatMode = Animation.REVERSE
        animationSet.addAnimation(anim)
        animationSet.addAnimation(scaleAnim)
        return animationSet
    }

    private fun createTextView(): TextView {
        return TextView(context)
            .also {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.mbsf_white))
                it.setSingleLine(true)
                it.setBackgroundResource(R.drawable.shape_tv_notice_bg)
                it.setPadding(ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(7))
                // Caps the width at 63% of the screen, so a 1080 px screen gives 680 px (680.4
                // truncated). Longer text is cut with a trailing ellipsis.
                it.maxWidth = (ScreenUtils.getScreenWidth(it.context) * 0.63f).toInt()
                it.ellipsize = TextUtils.TruncateAt.END
                it.gravity = Gravity.CENTER
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
    }

    private fun init(context: Context) {
        // 加载View
        inflate(context, R.layout.layout_carousel, this)
        mImgNotice = findViewById(R.id.img_notice)
        mImgNotice.setAnimation(createAnimation())

        mTvNotice = findViewById(R.id.tv_notice)
        mTvNotice.flipInterval = INTERVAL
        mTvNotice.setInAnimation(context, R.anim.view_push_bottom_in)
        mTvNotice.setOutAnimation(context, R.anim.view_push_top_out)

    }

    /**
     * 设置轮播数据
     */
    fun setData(datas: List<String>?) {
        // Null or empty input returns early and leaves the previous lines, listeners and flipping
        // untouched.
        if (datas == null || datas.isEmpty()) {
            return
        }
        mData.clear()
        mData.addAll(datas)
        // Drops the old lines so repeated calls replace them instead of stacking.
        mTvNotice.removeAllViews()
        mData.forEachIndexed { index, data ->
            val view = createTextView()
            view.text = data
            view.setOnClickListener {
                // Each lambda captures its own index, so the second line reports 1.
                mOnItemClickListener?.onItemClick(index, view)
            }
            mTvNotice.addView(view)
        }

        // Flips even with a single line, unlike startLooping, and shows the image.
        mTvNotice.startFlipping()
        mImgNotice.visibility = View.VISIBLE
    }

    /**
     * 设置点击监听
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun startLooping() {
        // Resumes only when there are at least two lines to cycle and the image is not GONE.
        if (mData.size >= 2 && mImgNotice.visibility != View.GONE) {
            mTvNotice.startFlipping()
            LogUtils.log("---->startLooping")
        }
    }

    fun stopLooping() {
        mTvNotice.stopFlipping()
        LogUtils.log("---->stopLooping")
    }
}
