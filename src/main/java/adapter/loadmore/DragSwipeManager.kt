/*
 * Wires drag and swipe for a BaseQuickAdapter: a DragAndSwipeCallback built with this manager
 * feeds an ItemTouchHelper, and the two helpers map a view holder's position onto the adapter's
 * data list and check it against that list's bounds.
 */
package adapter.loadmore

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback

open class DragSwipeManager(val adapter: BaseQuickAdapter<*, *>) {

    var dragAndSwipeCallback: DragAndSwipeCallback = DragAndSwipeCallback(this)

    var itemTouchHelper: ItemTouchHelper

    var dragEnabled: Boolean = true

    init {
        this.itemTouchHelper = ItemTouchHelper(dragAndSwipeCallback)
    }

    /**
     * Header rows come before the data, so adapter position 5 with 2 headers maps to data index 3.
     */
    fun getHeaderAdjustedPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition - adapter.headerLayoutCount
    }

    fun isPositionInRange(position: Int): Boolean {
        return position in 0 until adapter.data.size
    }

}
