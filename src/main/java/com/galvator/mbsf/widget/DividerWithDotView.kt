/*
 * Draws a horizontal divider with a filled dot at the center and a line on each side. Each line
 * fades from transparent at the outer edge to lineColor next to the dot. XML attributes can
 * override the color, dot radius, line height and gap, and all of these are held in px. The dot's
 * paint color is set once in init, so a later change to lineColor only affects the lines.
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

import com.galvator.mbsf.R

class DividerWithDotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * linePaint gets a new gradient shader for each line on every draw.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 自定义属性（可通过布局属性覆盖默认值）
    var lineColor = Color.parseColor("#E0E0E0")
    /**
     * The defaults are converted to px through the display density, so density 2 gives a 6px
     * radius.
     */
    var dotRadius = 3.dp          // 小点半径
    var lineHeight = 1.dp       // 线条高度
    var dotGap = 8.dp           // 小点与线条的间距

    init {
        // getDimension returns px, so these overrides are stored in the same unit as the defaults.
        context.obtainStyledAttributes(attrs, R.styleable.DividerWithDotView).apply {
            lineColor = getColor(R.styleable.DividerWithDotView_line_color, lineColor)
            dotRadius = getDimension(R.styleable.DividerWithDotView_dot_radius, dotRadius)
            lineHeight = getDimension(R.styleable.DividerWithDotView_line_height, lineHeight)
            dotGap = getDimension(R.styleable.DividerWithDotView_dot_gap, dotGap)
            recycle()
        }

        dotPaint.apply {
            color = lineColor
            style = Paint.Style.FILL
        }
    }

    // dp 转 px
    private val Int.dp: Float
        get() = this * context.resources.displayMetrics.density

    /**
     * For example, width 200, radius 6 and gap 16 draw the left line over 0..78, the dot at 100,
     * and the right line over 122..200.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 中心点和线条垂直居中
        val cy = height / 2f
        val cx = width / 2f
        // lineY is the top edge of the line, which centers a line of lineHeight on cy.
        val lineY = cy - lineHeight / 2f

        // 左侧线条（带渐变）
        linePaint.shader =
            LinearGradient(0f, lineY, cx - dotRadius - dotGap, lineY, Color.TRANSPARENT, lineColor, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, lineY, cx - dotRadius - dotGap, lineY + lineHeight, linePaint)

        // 右侧线条（带渐变）
        linePaint.shader = LinearGradient(cx + dotRadius + dotGap, lineY, width.toFloat(), lineY, lineColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawRect(cx + dotRadius + dotGap, lineY, width.toFloat(), lineY + lineHeight, linePaint)

        // 中央点
        canvas.drawCircle(cx, cy, dotRadius, dotPaint)
    }
}
