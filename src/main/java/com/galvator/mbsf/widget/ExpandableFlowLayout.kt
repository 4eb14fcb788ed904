/*
 * Lays out tag views in rows that wrap when a tag no longer fits the width, and shows a trailing
 * expand button when the tags need more rows than the limit. setData clears the children, inflates
 * one tag view per string and then appends the expand button, so the button is always the last
 * child. onMeasure relies on that order: it measures the button first, then walks the tags, counts
 * rows, sums the row heights and sets showExpand. onLayout then places the tags with the same row
 * rules and puts the button after the last visible tag. While collapsed, tags past maxLines get
 * zero-size bounds; when expanded, no row limit applies.
 */
package com.galvator.mbsf.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import app.util.dpToPx
import app.widget.ExpandToggleClickListener
import app.widget.ShowViewOnLongClickListener
import app.widget.TagRemoveClickListener
import com.google.android.material.button.MaterialButton
import com.galvator.mbsf.R
import java.util.Locale
import androidx.appcompat.R as AppcompatR

/**
 * Both the measure pass and the layout pass treat the child at index childCount - 1 as the expand
 * button, so that child must stay last.
 */
class ExpandableFlowLayout : ViewGroup {
    // 布局的边距(上下左右)
    private val verticalPadding: Int get() = paddingTop + paddingBottom
    /**
     * The row width test starts from both paddings at once. For example, with paddingStart 16 and
     * paddingEnd 16, leftOffset starts at 32 and a tag fits only while leftOffset + its width
     * stays within the full view width.
     */
    private val horizontalPadding: Int get() = paddingStart + paddingEnd
    // 最大行数
    private var maxLines: Int = 2
    /**
     * Written by onMeasure and read by onLayout, so onLayout uses the result of the latest measure
     * pass.
     */
    private var showExpand: Boolean = false
    /**
     * When true, rows are not capped at maxLines and every tag is placed. When false, tags beyond
     * maxLines are hidden and room for the button is kept on the last allowed row.
     */
    @JvmField
    var expanded: Boolean = false
    // 展开按钮
    private lateinit var expandButton: View
    // 标签之间的上下间距
    private var verticalSpacing: Int = 8.dpToPx()
    // 标签之间的左右间距
    private var horizontalSpacing = 8.dpToPx()
    // 是否为从右到左的布局方向（如阿拉伯语、希伯来语）
    private var isRtl = false
    // 存储所有标签数据的集合
    val data = mutableListOf<String>()
    // 是否需要长按事件（用于显示删除按钮）
    var needLongClick = false
    // 展开/收起状态变化回调
    @JvmField
    var expandCallback: ((Height: Float) -> Unit)? = null
    // 标签删除时的回调
    @JvmField
    var deleteCallback: Runnable? = null
    // 标签点击事件监听器
    @JvmField
    var itemClickListener: OnClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Reads the XML attributes and builds the expand button once. The button only becomes a child
     * when setData adds it after the tags.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 从XML属性集中获取自定义属性值
        val fl = context.obtainStyledAttributes(attrs, R.styleable.ExpandableFlowLayout)
        // maxLines 控制未展开状态下的最大行数
        maxLines = fl.getInt(R.styleable.ExpandableFlowLayout_maxLines, 2)
        // initExpand 控制初始的展开/收起状态
        expanded = fl.getBoolean(R.styleable.ExpandableFlowLayout_initExpand, false)
        // verticalSpacing 标签之间的上下间距
        verticalSpacing =
            fl.getDimensionPixelSize(R.styleable.ExpandableFlowLayout_verticalSpacing, 8.dpToPx())
        // horizontalSpacing 标签之间的左右间距
        horizontalSpacing =
            fl.getDimensionPixelSize(R.styleable.ExpandableFlowLayout_horizontalSpacing, 8.dpToPx())
        // The typed array is released only after all four attributes have been read from it.
        fl.recycle()
        // 初始化展开按钮
        expandButton =
            MaterialButton(context, null, AppcompatR.attr.borderlessButtonStyle).apply {
                // The button is a fixed 26dp square, and the 26dp corner radius below makes it
                // round.
                layoutParams = ViewGroup.LayoutParams(26.dpToPx(), 26.dpToPx())
                gravity = Gravity.CENTER
                icon = ContextCompat.getDrawable(context, R.drawable.app_ic_baseline_expand_more_24)
                iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
                cornerRadius = 26.dpToPx()
                setBackgroundResource(R.drawable.shape_oval_brand1)
                // The starting rotation follows the initial state: 180 degrees when expanded, 0
                // when collapsed.
                rotation = if (expanded) Rotation.Bottom else Rotation.Start
                // The listener gets both this layout and the button.
                setOnClickListener(ExpandToggleClickListener(this@ExpandableFlowLayout, this))
            }
        // The direction comes from the default locale, not from the view's own layoutDirection.
        // The value 1 is View.LAYOUT_DIRECTION_RTL.
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1
    }

    /**
     * 布局子视图的核心方法
     * 该方法负责将所有子视图（标签和展开按钮）按照流式布局规则放置到正确的位置
     * 标签从左到右（或从右到左）排列，当一行空间不足时自动换行
     * 超过最大行数的标签会被隐藏，除非处于展开状态
     * 展开按钮会被放置在最后一行的末尾位置
     *
     * @param changed 布局是否发生了变化（尺寸、位置等）
     * @param l 左边界坐标
     * @param t 顶边界坐标
     * @param r 右边界坐标
     * @param b 底边界坐标
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var lines = 1
        // This is the full view width, so it includes both paddings, which matches how leftOffset
        // is counted.
        val maxWidth = r - l // 布局的最大宽度
        // leftOffset tracks how much of the row is used, independent of direction. startLeft is
        // the real x coordinate: it moves right from paddingStart in LTR and left from maxWidth -
        // paddingEnd in RTL.
        var leftOffset = horizontalPadding
        var startLeft = if (isRtl) maxWidth - paddingEnd else paddingStart
        var startTop = paddingTop
        // 遍历除展开按钮外的所有子视图
        for ((ki, key) in (0 until childCount - 1).withIndex()) {
            val keyView = getChildAt(key)
            if (keyView == null) continue
            // The spacing after each tag counts toward the fit test, even for the last tag in a
            // row.
            val keyWidth = keyView.measuredWidth + horizontalSpacing
            val height = keyView.measuredHeight + verticalSpacing
            // 判断是否需要换行：未展开且处于最后一行时需要预留展开按钮的宽度
            val needWrap =
                if (!expanded && lines == maxLines) {
                    val expandButtonWidth = if (showExpand) expandButton.measuredWidth else 0
                    leftOffset + keyWidth + expandButtonWidth > maxWidth
                } else {
                    leftOffset + keyWidth > maxWidth
                }
            // 如果需要换行
            if (needWrap) {
                lines++
                // 如果未展开且超过最大行数，隐藏该标签并停止布局
                if (!expanded && lines > maxLines) {
                    // Zero bounds hide the first tag that overflows, and the loop stops. startLeft
                    // and startTop are left at the end of the last visible row, which is where the
                    // button goes.
                    keyView.layout(0, 0, 0, 0)
                    break
                }
                leftOffset = horizontalPadding
                startLeft = if (isRtl) maxWidth - paddingEnd else paddingStart
                // The step down uses the height of the tag that caused the wrap, not the tallest
                // tag in the previous row.
                startTop += height
            }
            // 根据RTL/LTR布局进行标签位置布局
            if (isRtl) {
                keyView.layout(
                    startLeft - keyView.measuredWidth,
                    startTop,
                    startLeft,
                    startTop + keyView.measuredHeight,
                )
                startLeft -= keyWidth
            } else {
                keyView.layout(
                    startLeft,
                    startTop,
                    startLeft + keyView.measuredWidth,
                    startTop + keyView.measuredHeight,
                )
                startLeft += keyWidth
            }
            leftOffset += keyWidth
            // 如果是最后一个标签且处于展开状态，放不下展开按钮时将其移到下一行
            if (ki == childCount - 2 && expanded && lines > maxLines) {
                val expandButtonWidth = expandButton.measuredWidth
                val lastViewRight = leftOffset + expandButtonWidth
                if (lastViewRight > maxWidth) {
                    startLeft = if (isRtl) maxWidth - paddingEnd else paddingStart
                    startTop += height
                }
            }
        }
        // 布局展开按钮（如果需要显示）
        if (showExpand) {
            // The button sits 1dp below the top of the row.
            val top = 1.dpToPx()
            if (isRtl) {
                expandButton.layout(
                    startLeft - expandButton.measuredWidth,
                    startTop + top,
                    startLeft,
                    startTop + expandButton.measuredHeight + top,
                )
            } else {
                expandButton.layout(
                    startLeft,
                    startTop + top,
                    startLeft + expandButton.measuredWidth,
                    startTop + expandButton.measuredHeight + top,
                )
            }
        } else {
            // Zero bounds hide the button when no row was cut off.
            expandButton.layout(0, 0, 0, 0) // 展开按钮边界全设置为 0 来隐藏展开按钮
        }
    }

    /**
     * 测量布局的方法
     * 该方法负责测量所有子视图的尺寸，并根据子视图的布局需求计算出流式布局的总尺寸
     * 会根据最大行数限制和展开状态来决定是否显示展开按钮
     * 当行数超过最大限制且未展开时，会隐藏多余的标签
     *
     * @param widthMeasureSpec 水平方向的测量规格
     * @param heightMeasureSpec 垂直方向的测量规格
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var lines = 1 // 当前行数
        var leftOffset = horizontalPadding // 当前行已占用的宽度
        var maxHeight = verticalPadding // 布局的最大高度
        // The spec size is used whatever the mode is, and it also becomes the measured width.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) // 可用的最大宽度
        // 测量展开按钮
        measureChild(expandButton, widthMeasureSpec, heightMeasureSpec)
        // 遍历除展开按钮外的所有子视图
        for ((keyIndex, key) in (0 until childCount - 1).withIndex()) {
            val keyView = getChildAt(key)
            if (keyView == null) continue
            measureChild(keyView, widthMeasureSpec, heightMeasureSpec)
            val lpW = keyView.measuredWidth + horizontalSpacing
            val lpH = keyView.measuredHeight + verticalSpacing
            // 如果是第一行，确保有基本高度
            if (maxHeight == verticalPadding) {
                maxHeight += lpH
            }
            // 检查当前行是否能容纳下一个标签
            if (leftOffset + lpW > maxWidth) {
                // 当前行空间不足，换行
                lines++
                if (!expanded && lines > maxLines) {
                    break // 超过最大行数且未展开，不再添加新行
                }
                leftOffset = horizontalPadding
                maxHeight += lpH // 增加一行的高度
            }
            // 累加当前行已占用的宽度
            leftOffset += lpW
            // 如果是最后一个标签且处于展开状态，放不下展开按钮时为其增加一行高度
            if (keyIndex == childCount - 2 && expanded && lines > maxLines) {
                val expandButtonWidth = expandButton.measuredWidth
                val lastViewRight = leftOffset + expandButtonWidth
                if (lastViewRight > maxWidth) {
                    maxHeight += expandButton.measuredHeight + verticalSpacing
                }
            }
        }
        // lines passes maxLines in both states whenever the tags need more rows than allowed. The
        // button therefore shows, collapsed or expanded, only when some rows are or would be cut.
        showExpand = lines > maxLines
        // 设置最终的布局尺寸
        setMeasuredDimension(maxWidth, maxHeight)
    }

    /**
     * 设置流式布局的数据内容
     * 该方法接收一个字符串列表，将每个字符串转换为标签视图添加到布局中
     * 会清除之前的所有内容，重新构建标签视图
     * 支持标签的删除和长按事件处理
     * 最后会将展开按钮重新添加到布局末尾
     *
     * @param data 要展示的标签数据列表，每个元素对应一个标签文本
     */
    fun setData(data: List<String>) {
        // The public data list is replaced with a copy of the given items.
        this.data.clear()
        this.data.addAll(data)
        // This also removes the expand button, which is added again at the end.
        removeAllViews() // 清除所有现有视图
        // 为每个数据项创建标签视图
        for (value in data) {
            // The tag is inflated without a parent, so the layout params are set by hand below.
            val inflate =
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.app_layout_flow_tag,
                        null,
                        false,
                    )
            inflate.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val del = inflate.findViewById<ImageView>(R.id.flow_item_clear)
            // The delete icon starts hidden.
            del.visibility = View.GONE
            val title = inflate.findViewById<TextView>(R.id.title)
            title.text = value
            title.gravity = Gravity.CENTER
            // 设置标签点击事件监听器，支持删除功能
            title.setOnClickListener(TagRemoveClickListener(del, this, inflate, value))
            // 设置长按事件监听器，用于显示删除按钮
            if (needLongClick) {
                // needLongClick is read only here, so changing it affects only tags built by later
                // setData calls.
                title.setOnLongClickListener(ShowViewOnLongClickListener(del))
            }
            addView(inflate)
        }
        // 将展开按钮重新添加到布局末尾
        addView(expandButton)
    }

    /**
     * These setters assign the same public fields that callers can also set directly.
     */
    fun setDeleteCallback(callback: Runnable) {
        deleteCallback = callback
    }

    fun setExpandCallback(callback: (Float) -> Unit) {
        expandCallback = callback
    }

    fun setItemClickListener(listener: OnClickListener) {
        itemClickListener = listener
    }

    // 伴生对象，包含静态常量
    companion object {
        /**
         * Rotation angles in degrees; the constructor uses them for the expand button's starting
         * rotation.
         */
        object Rotation { const val Start = 0f; const val Bottom = 180f }
    }
}
