/*
 * Handles a tap on a tag in an ExpandableFlowLayout: while the clear icon shows, the tap removes
 * the tag view and its text from data and runs deleteCallback; otherwise it goes to
 * itemClickListener.
 */
package app.widget

import android.view.View
import android.widget.ImageView

import com.galvator.mbsf.widget.ExpandableFlowLayout

class TagRemoveClickListener internal constructor(
    private val clearIcon: ImageView,
    private val flowLayout: ExpandableFlowLayout,
    private val tagView: View,
    private val tagText: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (clearIcon.visibility == View.VISIBLE) {
            flowLayout.removeView(tagView)
            flowLayout.data.remove(tagText)
            val deleteCallback: Runnable? = flowLayout.deleteCallback
            deleteCallback?.run()
        } else {
            val listener = flowLayout.itemClickListener
            listener?.onClick(v)
        }
    }

}
