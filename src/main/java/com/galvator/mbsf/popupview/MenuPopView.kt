/*
 * Provides a general popup menu: a vertical RecyclerView of strings placed directly inside a QMUI
 * popup, with a divider decoration. showMenu replaces the list with the given strings and opens
 * the popup at a view. Item taps go through MenuItemClickListener, which is given this popup view.
 * A single instance can be shown again with different items.
 */
package com.galvator.mbsf.popupview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.popup.listener.MenuItemClickListener
import app.util.RecyclerLayouts
import app.util.ScreenUtils
import app.util.TooltipFactory

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.R

/**
 * 通用 Menu 弹窗
 */
class MenuPopView(activity: Activity) {
    interface OnMenuClickListener {
        fun onClick(str: Int)
    }

    var listener: OnMenuClickListener? = null
    /**
     * Built in code with no layout and used itself as the popup's content view.
     */
    private val recyclerView = RecyclerView(activity)
    private val menuAdapter by lazy { MenuAdapter() }
    @JvmField val popup: QMUINormalPopup<*>

    init {
        RecyclerLayouts.attachVerticalList(activity, recyclerView)
        // 避免重复添加相同的 item decoration
        if (recyclerView.itemDecorationCount == 0) {
            val res = activity.resources
            val dividerColor = ContextCompat.getColor(activity, R.color.tv_text_white_bg_grey)
            val px = res.getDimensionPixelSize(R.dimen.px8)
            val lineColor = ContextCompat.getColor(activity, R.color.menu_line)
            recyclerView.addItemDecoration(com.galvator.mbsf.widget.GridItemDecoration(px, 0, 0, lineColor, true, null))
        }
        recyclerView.adapter = menuAdapter
        // Width is 126 and height wraps the items.
        popup = TooltipFactory.showQMUIPopupSetWidth(recyclerView, 126, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Applies when the popup opens below its anchor, moving it up by 24 dp converted to
        // pixels.
        popup.offsetYIfBottom(ScreenUtils.dpToPx(-24))
    }

    inner class MenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_menu) {
        init {
            // The popup closes, then the listener gets the position in the list last given to
            // showMenu; it must be set before the menu is shown.
            setOnItemClickListener(MenuItemClickListener(this@MenuPopView))
        }

        override fun convert(helper: BaseViewHolder, bean: String) {
            val tv = helper.getView(R.id.item_menu_text) as TextView
            tv.text = bean
            // The grey text color is reapplied on every bind.
            tv.setTextColor(ContextCompat.getColor(context, R.color.tv_text_grey))
        }
    }

    fun showMenu(view: View, items: List<String>) {
        // popup is a non-null val, so this block always runs.
        popup?.let {
            // toMutableList copies the caller's list, so later changes to it do not alter the
            // menu, and reported positions index this copy.
            menuAdapter.setNewData(items.toMutableList())
            it.show(view)
        }
    }
}
