/*
 * Displays one content card with a top area and a bottom strip, where the top is either a single
 * image or a square grid of image or letter cells. rowColumnCount comes from the XML attribute or
 * from setRowColumnCount, and it decides which top mode is visible and how bindGrid sizes and
 * places its cells. Images load through Glide, and LoadingListener hides the related progress view
 * when loading ends. The selection state is kept in the tag of the check background view.
 * setCheckable sets that tag and handleCheckClick flips it on each click.
 */
package com.galvator.mbsf.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.util.dpToPx

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvator.mbsf.R

/**
 * 通用项展示组
 */
class CommonItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Each lookup runs on first access, which is after init has inflated the layout, so the views
     * exist by then.
     */
    private val comm_item_root by lazy { findViewById<View>(R.id.comm_item_item) }

    private val comm_item_top_grid by lazy { findViewById<GridLayout>(R.id.comm_item_top_grid) }
    private val comm_item_top_meter by lazy { findViewById<View>(R.id.comm_item_top_meter) }
    private val comm_item_top_single_image by lazy { findViewById<ImageView>(R.id.comm_item_top_single_image) }
    private val comm_item_top_single_loading by lazy { findViewById<View>(R.id.comm_item_top_single_loading) }
    private val comm_item_top_vip by lazy { findViewById<TextView>(R.id.comm_item_top_vip) }

    private val comm_item_bottom_avatar by lazy { findViewById<ImageView>(R.id.comm_item_bottom_avatar) }
    private val comm_item_bottom_author by lazy { findViewById<TextView>(R.id.comm_item_bottom_author) }
    private val comm_item_bottom_title by lazy { findViewById<TextView>(R.id.comm_item_bottom_title) }
    private val comm_item_top by lazy { findViewById<View>(R.id.comm_item_top) }
    private val comm_item_bottom by lazy { findViewById<View>(R.id.comm_item_bottom) }
    private val comm_item_top_check_bg by lazy { findViewById<View>(R.id.comm_item_top_check_bg) }
    private val comm_item_top_check by lazy { findViewById<ImageView>(R.id.comm_item_top_check) }
    /**
     * This is the side length of the grid: 1 means single-image mode and n means an n×n grid. It
     * defaults to 1 when the attribute is missing.
     */
    private var rowColumnCount = 1

    /**
     * Hides the given progress view whether the load succeeds or fails. Returning false lets Glide
     * go on to set the result or error drawable on the target.
     */
    class LoadingListener(private val view: View?) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
        ): Boolean {
            view?.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            view?.visibility = View.GONE
            return false
        }
    }

    init {
        inflate(context, R.layout.widget_comm_item, this)

        // setRowColumnCount runs only when XML attributes are present. A view created in code
        // keeps the layout's own visibility until the caller sets the count.
        if (attributeSet != null) {
            val ta = context.obtainStyledAttributes(attributeSet, R.styleable.CommonItemView)
            rowColumnCount = ta.getInt(R.styleable.CommonItemView_commItemRowColumnCount, 1)
            ta.recycle()
            setRowColumnCount(rowColumnCount)
        }
    }

    companion object {
        /**
         * The tag must already be a Boolean, which setCheckable sets before it installs this click
         * handler. The tag is flipped only after the listener runs, so during onClick the tag
         * still holds the new state, where true means the item just became selected.
         */
        private fun CommonItemView.handleCheckClick(listener: View.OnClickListener, v: View) {
            // tag 保存点击后应切换到的状态
            val toCheck = comm_item_top_check_bg.tag as Boolean
            comm_item_top_check.setBackgroundResource(if (toCheck) R.drawable.shape_big_check else R.drawable.shape_no_check)
            listener.onClick(comm_item_top_check_bg)

            // 切换状态
            comm_item_top_check_bg.tag = !toCheck
        }
    }

    /**
     * Call setRowColumnCount and setBottomSize first, because this reads both. Null or empty data
     * returns early and leaves the old cells in place.
     */
    fun bindGrid(data: MutableList<String>?, containerWidth: Int) {
        if (data.isNullOrEmpty()) return

        comm_item_top_grid.removeAllViews()

        // 布局参数
        val pbSize = 9.dpToPx()
        // -1 equals MATCH_PARENT when the width is unknown. For example, with width 300px, count 3
        // and density 2, the result is (300 - 14) / 3 = 95px per image.
        val imageSize = if (containerWidth <= 0) -1 else (containerWidth - (rowColumnCount + 4).dpToPx()) / rowColumnCount

        // A visible bottom strip selects the larger 14sp placeholder text, and otherwise 8sp is
        // used.
        val isBigSize = comm_item_bottom.isVisible
        val spaceSize = 0.5f.dpToPx()
        val gridSize = rowColumnCount * rowColumnCount
        repeat(gridSize) { index ->
            // 按列自下而上取数据
            val reversedIndex = rowColumnCount - 1 - index % rowColumnCount
            // Cells are filled row by row. For n=3, index 0 (row 0, col 0) gives reversedIndex 2
            // and transIndex 6, while index 2 gives 0 and index 5 gives 1. So the right column
            // shows data[0..2] from top to bottom, then the middle column data[3..5], then the
            // left column data[6..8].
            val transIndex = rowColumnCount * reversedIndex + index / rowColumnCount

            // Positions past the end of the data become blank placeholder cells.
            var uri: String = if (transIndex in data.indices) data[transIndex] else ""

            // 容器
            val container = FrameLayout(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.blue_primary))
            }

            // The "http" prefix also matches https. Any other entry is shown as its first
            // character.
            if (uri.startsWith("http")) {
                // 网络图片
                val pb =
                    ProgressBar(context).apply { indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.shape_loading) }
                container.addView(pb, FrameLayout.LayoutParams(pbSize, pbSize).apply { gravity = Gravity.CENTER })
                val iv = ImageView(context)
                container.addView(iv, FrameLayout.LayoutParams(imageSize, imageSize).apply { gravity = Gravity.CENTER })
                // The centered 9dp spinner stays visible until LoadingListener hides it.
                loadImage(pb, uri, iv)
            } else {
                // 缺失占位
                val tv = TextView(context).apply {
                    textSize = if (isBigSize) 14f else 8f
                    text = try {
                        // An empty entry makes substring throw, and the catch leaves the cell text
                        // blank.
                        uri.substring(0, 1)
                    } catch (e: Throwable) {
                        ""
                    }
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, 2131099778))
                }
                container.addView(tv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }

            // Weight 1f on both specs shares the grid space equally among the rows and columns.
            val lp = GridLayout.LayoutParams().apply {
                setMargins(spaceSize, spaceSize, spaceSize, spaceSize)
                rowSpec = GridLayout.spec(index / rowColumnCount, 1f)
                columnSpec = GridLayout.spec(index % rowColumnCount, 1f)
            }

            comm_item_top_grid.addView(container, lp)
        }
    }

    /**
     * 设置选中边框
     */
    fun setCheckBorder(visible: Boolean, size: Float, @ColorRes colorId: Int): CommonItemView {
        // The stroke width is given in dp and converted to px.
        comm_item_top_check_bg.isVisible = visible
        if (visible) {
            comm_item_top_check_bg.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(size.dpToPx(), ContextCompat.getColor(context, colorId))
            }
        } else {
            comm_item_top_check_bg.tintView(R.color.transparent)
        }
        return this
    }

    /**
     * resId 0 is ignored, and so is a color that resolves to 0. TextViews get a text color and all
     * other views get a background color.
     */
    fun View.tintView(@ColorRes resId: Int) {
        if (resId == 0) return

        val color = ContextCompat.getColor(context, resId).takeIf { it != 0 } ?: return
        when (this) {
            is TextView -> setTextColor(color)
            else -> setBackgroundColor(color)
        }
    }

    /**
     * 加载单一图片
     */
    fun loadSingleImage(url: String?) {
        // A null url does nothing. The loading view is shown here and hidden by LoadingListener.
        url ?: return
        comm_item_top_single_loading.visibility = View.VISIBLE
        loadImage(comm_item_top_single_loading, url, comm_item_top_single_image)
    }

    /**
     * 加载图片
     */
    fun loadImage(pb: View?, url: String, iv: ImageView) {
        // DiskCacheStrategy.ALL caches both the source data and the decoded result. pb may be
        // null, in which case nothing is hidden.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(LoadingListener(pb)).into(iv)
    }

    fun setAuthor(author: String?, @ColorRes colorId: Int): CommonItemView {
        // The avatar is always hidden, and an empty author also hides the author text.
        comm_item_bottom_avatar.visibility = View.GONE
        if (TextUtils.isEmpty(author)) {
            comm_item_bottom_author.visibility = View.GONE
        } else {
            comm_item_bottom_author.visibility = View.VISIBLE
            comm_item_bottom_author.text = author
            comm_item_bottom_author.tintView(colorId)
        }
        return this
    }

    fun setBottomSize(width: Int, height: Int): CommonItemView {
        val lp = comm_item_bottom.layoutParams

        // A zero in either dimension hides the bottom strip, which also makes bindGrid use small
        // text. A later nonzero call changes the size but does not make the strip visible again.
        if (width == 0 || height == 0) {
            comm_item_bottom.visibility = View.GONE
        } else {
            lp.width = width
            lp.height = height
        }
        return this
    }

    fun setTitle(title: String?, @ColorRes colorId: Int): CommonItemView {
        comm_item_bottom_title.text = if (TextUtils.isEmpty(title)) "" else title
        comm_item_bottom_title.tintView(colorId)
        return this
    }

    fun setCheckable(isEdit: Boolean, select: Boolean, listener: View.OnClickListener): CommonItemView {
        // The listener is installed only in edit mode. select=true stores tag false, so the next
        // click deselects the item.
        comm_item_top_check_bg.isVisible = isEdit
        comm_item_top_check.isVisible = isEdit
        if (isEdit) {
            if (select) {
                comm_item_top_check_bg.tag = false
                comm_item_top_check.setBackgroundResource(R.drawable.shape_big_check)
            } else {
                comm_item_top_check_bg.tag = true
                comm_item_top_check.setBackgroundResource(R.drawable.shape_no_check)
            }
            comm_item_top_check_bg.setOnClickListener {
                handleCheckClick(listener, it)
            }
        }
        return this
    }

    fun setTopSize(width: Int, height: Int): CommonItemView {
        // The existing params are changed in place, and the new size applies at the next layout
        // pass.
        comm_item_top.layoutParams.apply {
            this.width = width
            this.height = height
        }
        return this
    }

    fun setVipSize(size: Int): CommonItemView {
        // The text size is fixed at 9sp with 14dp of bottom padding. size is in px and makes the
        // badge square.
        comm_item_top_vip.textSize = 9f
        comm_item_top_vip.setPadding(0, 0, 0, 14.dpToPx())
        comm_item_top_vip.layoutParams.apply {
            width = size
            height = size
        }
        return this
    }

    fun setVipVisible(visible: Boolean): CommonItemView {
        comm_item_top_vip.isVisible = visible
        return this
    }

    fun setRowColumnCount(count: Int) {
        rowColumnCount = count
        // Count 1 shows the single image with its loading view, which stays up until
        // loadSingleImage finishes. Any other count shows the grid with count rows and count
        // columns.
        if (count == 1) {
            comm_item_top_grid.visibility = View.GONE
            comm_item_top_single_image.visibility = View.VISIBLE
            comm_item_top_single_loading.visibility = View.VISIBLE
        } else {
            comm_item_top_grid.visibility = View.VISIBLE
            comm_item_top_single_image.visibility = View.GONE
            comm_item_top_single_loading.visibility = View.GONE

            comm_item_top_grid.rowCount = count
            comm_item_top_grid.columnCount = count
        }
    }

}
