/*
 * Shows a popup for one character library bean: its title, author and font, plus a four-column
 * grid of its thumbnails, where each entry is either an image URL loaded through Glide or plain
 * text. The constructor builds and styles the popup once, and show only anchors it to a view.
 * Either of the two buttons calls submit, which builds a RequestBean from the bean's fields and a
 * reset flag, hands it to mListener, stamps the bean with the current date, saves it to the
 * database and dismisses the popup. mListener is lateinit, so it must be assigned before either
 * button is tapped, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.galvator.mbsf.popupview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util.RecyclerLayouts
import app.util.ScreenUtils
import app.util.TooltipFactory

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.R
import com.galvator.mbsf.adapter.MyQuickAdapter
import com.galvator.mbsf.bean.RequestBean
import com.galvator.mbsf.bean.ZilibBean
import com.galvator.mbsf.common.DBManager
import com.galvator.mbsf.utils.GlideUtils

import java.util.Date

class JiziEditZiLibPopView(activity: Activity, private var zilibBean: ZilibBean) {

    interface OnZiLibPopViewListener {
        fun auto(requestBean: RequestBean)
    }

    /**
     * Created on first access, which is the adapter assignment in init.
     */
    private val thumbsAdapter by lazy { ThumbsAdapter() }
    private var popup: QMUINormalPopup<*>
    private var recyclerView: RecyclerView
    private var titleView: TextView
    private var authorView: TextView
    private var fontView: TextView
    public lateinit var mListener: OnZiLibPopViewListener

    init {
        val popupView = View.inflate(activity, R.layout.dialog_edit_zilib, null)
        recyclerView = popupView.findViewById(R.id.popups_jiziedit_zilib_rv)
        // 固定为 4 列的网格
        RecyclerLayouts.attachFixedGrid(activity, recyclerView, 4)
        recyclerView.adapter = thumbsAdapter

        titleView = popupView.findViewById(R.id.popups_jiziedit_zilib_title)
        authorView = popupView.findViewById(R.id.popups_jiziedit_zilib_author)
        fontView = popupView.findViewById(R.id.popups_jiziedit_zilib_font)
        // The library and a few of its characters
        titleView.text = zilibBean.get_title()
        authorView.text = zilibBean.get_author()
        fontView.text = zilibBean.get_font()
        // A null thumbs list is passed on as null rather than as an empty list.
        thumbsAdapter.setNewData(zilibBean.get_thumbs()?.toMutableList())

        // Width is 300 and height wraps the content.
        popup = TooltipFactory.showQMUIPopupSetWidth(popupView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popup.bgColor(ContextCompat.getColor(activity, R.color.tv_text_white_bg_grey))
        // Applies when the popup opens above its anchor, lifting it a further 80 dp converted to
        // pixels.
        popup.offsetYIfTop(ScreenUtils.dpToPx(-80))
        popup.arrow(false)

        // The two buttons differ only in the flag that submit sends as "reset".
        popupView.findViewById<TextView>(R.id.popups_jiziedit_zilib_qzbx).setOnClickListener { submit(false) }
        popupView.findViewById<TextView>(R.id.popups_jiziedit_zilib_cxjz).setOnClickListener { submit(true) }
    }

    fun show(anchorView: View) {
        popup.show(anchorView)
    }

    inner class ThumbsAdapter : MyQuickAdapter<String>(R.layout.item_text_text) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val textView = helper.getView(R.id.item_tv_title) as TextView
            val imageView = helper.getView(R.id.item_iv_img) as ImageView
            when {
                item.startsWith("https://") || item.startsWith("http://") -> {
                    // Both views get their visibility set in each branch because holders are
                    // recycled between text and image entries.
                    textView.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    GlideUtils.loadImage(item, imageView)
                }
                else -> {
                    textView.text = item
                    textView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                }
            }
        }
    }

    fun submit(isCover: Boolean) {
        val requestBean = RequestBean()
        // Each bean field is sent as the result of toString(), while "reset" below keeps its
        // Boolean type.
        requestBean.addParams("font", zilibBean.get_font().toString())
        requestBean.addParams("kind", zilibBean.get_kind().toString())
        requestBean.addParams("author", zilibBean.get_author().toString())
        requestBean.addParams("fid", zilibBean.get_id().toString())
        requestBean.addParams("reset", isCover)
        // The listener gets the request before the bean is saved, so a throw from auto skips the
        // save and the dismiss.
        mListener.auto(requestBean)

        try {
            // insertOrReplace overwrites the stored row with the same key, so saving a library
            // again only refreshes its date.
            zilibBean.date = Date()
            DBManager.daoSession.insertOrReplace(zilibBean)
        } catch (e: Exception) {
        }
        popup.dismiss()
    }
}
