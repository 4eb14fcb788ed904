/*
 * Extends a QMUI normal popup with two ways to show it. show keeps the superclass placement, while
 * showAtAnchor places the window at the anchor's coordinates within its window. Each path then
 * attaches a click listener to the content view when one exists, using a different listener type
 * for each path.
 */
package app.popup.listener

import android.content.Context
import android.view.View
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

class AnchorPopup(context: Context, width: Int, height: Int) : QMUINormalPopup<AnchorPopup>(context, width, height) {

    override fun show(anchor: View): AnchorPopup {
        super.show(anchor)
        if (mWindow.contentView != null) {
            mWindow.contentView.setOnClickListener(DialogDismissClickListener(this))
        }
        return this
    }

    fun showAtAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        super.showAtLocation(anchor, location[0], location[1])
        if (mWindow.contentView != null) {
            mWindow.contentView.setOnClickListener(DialogCloseClickListener(this))
        }
    }

}
