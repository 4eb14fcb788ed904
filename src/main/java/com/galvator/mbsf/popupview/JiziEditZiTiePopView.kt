/*
 * Shows a popup for one copybook bean with its cover, name, the author last chosen for it and a
 * radio group of font choices. The constructor hands this popup to a touch listener on each radio
 * button and to a click listener on the author row. AuthorAdapter renders a list of author names,
 * marking the one equal to authorView's current text, and seekPos scrolls a list to that name.
 * submit reads the checked font and the author text, sends the labels "全" and "全部" as empty
 * strings, passes a RequestBean with zid and reset to mListener, then writes the author and font
 * back into the bean, dates it, saves it and dismisses.
 */
package com.galvator.mbsf.popupview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util.ScreenUtils
import app.popup.listener.AuthorPopupClickListener
import app.popup.listener.RadioToggleTouchListener
import app.util.TooltipFactory

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.R
import com.galvator.mbsf.adapter.MyQuickAdapter
import com.galvator.mbsf.bean.RequestBean
import com.galvator.mbsf.bean.ZitieBean
import com.galvator.mbsf.common.DBManager
import com.galvator.mbsf.utils.GlideUtils

import java.util.Date

class JiziEditZiTiePopView(
    @JvmField val activity: Activity,
    private var zitieBean: ZitieBean
) {
    interface OnZiTiePopViewListener {
        fun auto(requestBean: RequestBean)
    }

    private var popup: QMUINormalPopup<*>
    private var coverView: ImageView
    private var titleView: TextView
    /**
     * Public JVM fields, so the listeners that receive this popup can read them without getters.
     */
    @JvmField var authorView: TextView
    @JvmField var fontGroup: RadioGroup
    private var authorLayout: View
    public lateinit var mListener: OnZiTiePopViewListener

    /**
     * Null until show has run.
     */
    @JvmField var anchorView: View? = null


    init {

        val contentView = View.inflate(activity, R.layout.dialog_edit_zitie, null)
        coverView = contentView.findViewById(R.id.popups_jiziedit_zitie_cover)
        titleView = contentView.findViewById(R.id.popups_jiziedit_zitie_title)
        authorView = contentView.findViewById(R.id.popups_jiziedit_zitie_author)
        fontGroup = contentView.findViewById(R.id.popups_jiziedit_zitie_rgFont)
        // The safe cast skips any child of the group that is not a RadioButton.
        for (i in 0 until fontGroup.childCount) (fontGroup.getChildAt(i) as? RadioButton)?.let { it.setOnTouchListener(RadioToggleTouchListener(it, this)) }
        authorLayout = contentView.findViewById(R.id.popups_jiziedit_zitie_author_layout)
        // The copybook, with the author last chosen for it (submit stores the choice in the bean)
        titleView.text = zitieBean.get_name()
        // A null or empty author is shown as "全部", which submit turns back into an empty author
        // parameter.
        authorView.text = if (zitieBean.get_author().isNullOrEmpty()) "全部" else zitieBean.get_author()
        GlideUtils.loadImage(zitieBean.get_cover_url(), coverView)
        authorLayout.setOnClickListener(AuthorPopupClickListener(this, zitieBean))

        popup = TooltipFactory.showQMUIPopupSetWidth(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popup.bgColor(ContextCompat.getColor(activity, R.color.tv_text_white_bg_grey))
        popup.offsetYIfTop(ScreenUtils.dpToPx(-80))
        popup.arrow(false)

        contentView.findViewById<TextView>(R.id.popups_jiziedit_zitie_qzbx).setOnClickListener { submit(false) }
        contentView.findViewById<TextView>(R.id.popups_jiziedit_zitie_cxjz).setOnClickListener { submit(true) }
    }

    inner class AuthorAdapter : MyQuickAdapter<String>(R.layout.item_zitie) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.zitie_tv_author, item)
            // Selection is an exact string match against the label currently in authorView.
            if (authorView.text.toString() == item) {
                helper.setVisible(R.id.zitie_tv_selected, true)
                helper.setTextColor(R.id.zitie_tv_author, ContextCompat.getColor(activity, R.color.tv_text_purple))
            } else {
                helper.setVisible(R.id.zitie_tv_selected, false)
                helper.setTextColor(R.id.zitie_tv_author, ContextCompat.getColor(activity, R.color.tv_text))
            }
        }

        /**
         * Scrolls for every match, so if a name repeats the last one wins: with data ["A","B","A"]
         * and author "A" it scrolls to 0 and then to 2.
         */
        fun seekPos(ry: RecyclerView) {
            val author = authorView.text.toString()
            data.forEachIndexed { index, text ->
                if (author == text) {
                    ry.scrollToPosition(index)
                }
            }
        }
    }

    fun show(anchorView: View) {
        this.anchorView = anchorView
        popup.show(anchorView)
    }

    fun submit(reset: Boolean) {
        val requestBean = RequestBean()
        // With nothing checked RadioGroup returns -1, so no "font" parameter is added.
        val checkedId: Int = fontGroup.checkedRadioButtonId
        if (checkedId > 0) {
            val radioButton: RadioButton = fontGroup.findViewById(checkedId)
            // Any label other than "全" is passed as the button's CharSequence, not converted to a
            // String.
            requestBean.addParams("font", if ("全" == radioButton.text) "" else radioButton.text)
        }

        val authorName = authorView.text.toString()
        requestBean.addParams("author", if ("全部" == authorName) "" else authorName)
        requestBean.addParams("zid", zitieBean.get_zitie_id().toString())
        requestBean.addParams("reset", reset)

        mListener.auto(requestBean)

        // Stores the displayed label, so "全部" is kept as is in the bean and shown again on the
        // next open.
        zitieBean.set_author(authorName)
        // The old font list is replaced, so the bean ends with at most one font, the checked label
        // including "全".
        zitieBean.fonts = ArrayList()

        if (checkedId > 0) {
            val radioButton: RadioButton = fontGroup.findViewById(checkedId)
            zitieBean.fonts.add(radioButton.text.toString())
        }

        try {
            zitieBean.date = Date()
            // insertOrReplace overwrites the stored row with the same key. Any exception is
            // swallowed so dismiss still runs.
            DBManager.daoSession.insertOrReplace(zitieBean)
        } catch (e: Exception) {
        }
        popup.dismiss()
    }
}
