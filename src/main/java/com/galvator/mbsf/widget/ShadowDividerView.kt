/*
 * Draws a solid divider strip at the top of the view and, right under it, a shadow band whose
 * opacity fades to nothing. Divider color and both heights come from XML with dp-based defaults.
 * The shadow color can only be changed through setShadowColor, and the shadow opacity is fixed.
 * onMeasure asks for divider height plus shadow height unless the parent fixes the height.
 */
package com.galvator.mbsf.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.galvator.mbsf.R

/**
 * 带阴影效果的分割线控件
 * 支持自定义颜色、高度等属性
 */
class ShadowDividerView : View {
    // 分割线颜色
    private var dividerColor: Int
    // 阴影颜色
    private var shadowColor: Int
    // 分割线高度
    private var dividerHeight: Float
    // 阴影高度
    private var shadowHeight: Float
    // 阴影透明度
    private var shadowAlpha: Int
    /**
     * Paints the solid divider strip.
     */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Has no shader until the first draw; onDraw gives it a new gradient each time.
     */
    private val shadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attrs, defStyleAttr) {
        // 默认属性
        dividerColor = ContextCompat.getColor(context, R.color.app_light_divider)
        // The shadow color is not read from XML; it changes only through setShadowColor.
        shadowColor = ContextCompat.getColor(context, R.color.app_md_theme_light_surfaceTint)
        // Dp is converted using the screen density. At density 2.0 this gives a 2px divider and a
        // 16px shadow.
        dividerHeight = 1 * context.resources.displayMetrics.density // 1dp
        shadowHeight = 8 * context.resources.displayMetrics.density // 8dp
        // This value is not read from XML and has no setter.
        shadowAlpha = 60 // 默认阴影透明度(0-255)
        // 从 XML 属性中读取自定义值
        context.obtainStyledAttributes(attrs, R.styleable.ShadowDividerView).apply {
            // If the attribute is missing, the fallback fetches the same default color again.
            dividerColor = getColor(R.styleable.ShadowDividerView_divider_color, ContextCompat.getColor(context, R.color.app_light_divider))
            dividerHeight = getDimension(R.styleable.ShadowDividerView_divider_height, dividerHeight)
            shadowHeight = getDimension(R.styleable.ShadowDividerView_shadow_height, shadowHeight)
        }.recycle()
        // 初始化画笔
        fillPaint.color = dividerColor
        // The fill paint gets its color only here, so divider_color is fixed once the view is
        // built.
        fillPaint.style = Paint.Style.FILL
        // 使用软件绘制图层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 绘制分隔线方法，实现onDraw方法，将分割线上方为实体色，下方为阴影渐变
     *
     * @param canvas 画布实例
     */
    override fun onDraw(canvas: Canvas) {
        // The view background is drawn first, then the divider and shadow on top.
        super.onDraw(canvas)
        // 绘制分割线(实体部分)
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            dividerHeight,
            fillPaint
        )
        // Only the RGB parts are taken, so the alpha of shadowColor is ignored and shadowAlpha is
        // used instead.
        val red = Color.red(shadowColor)
        val green = Color.green(shadowColor)
        val blue = Color.blue(shadowColor)
        // 三段渐变：起点为阴影透明度，中点减半，终点完全透明
        val shader =
            LinearGradient(
                0f,
                dividerHeight, // 渐变起点
                0f,
                dividerHeight + shadowHeight, // 渐变终点
                intArrayOf(
                    Color.argb(shadowAlpha, red, green, blue),
                    Color.argb(shadowAlpha / 2, red, green, blue), // 中间色
                    Color.argb(0, red, green, blue),
                ),
                floatArrayOf(0f, 0.5f, 1f), // 渐变位置。0. 起点 50%. 中点 100%. 终点
                Shader.TileMode.CLAMP,
            )
        // A new gradient is built on every draw, so a color set through setShadowColor shows up on
        // the next frame. With alpha 60, the shadow fades from 60 to 30 at the midpoint to 0.
        shadowPaint.shader = shader
        // The shadow band spans the full width, directly below the divider.
        canvas.drawRect(
            0f,
            dividerHeight,
            width.toFloat(),
            dividerHeight + shadowHeight,
            shadowPaint,
        )
    }

    /**
     * 设置View尺寸
     *
     * @param widthMeasureSpec 宽度测量规则
     * @param heightMeasureSpec 高度测量规则
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The conversion to Int truncates. At density 1.5 this is 1.5 + 12 = 13.5, which becomes
        // 13.
        val desiredHeight = (dividerHeight + shadowHeight).toInt()
        val measuredHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            // An exact height from the parent is used as given, even if it clips the shadow or
            // leaves empty space.
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            // Under a limit, the view takes its desired height, capped at that limit.
            MeasureSpec.AT_MOST -> minOf(desiredHeight, MeasureSpec.getSize(heightMeasureSpec))
            else -> desiredHeight
        }
        // The width is taken from the spec size in every mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight)
    }

    /**
     * Only the shadow changes; the divider keeps its color.
     */
    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidate()
    }
}
