/*
 * Supplies the built-in load-more row. The root view is inflated from the library's load-more
 * layout, and each status getter fetches one child view of that layout by id from the holder: the
 * complete, end, fail or loading view.
 */
package adapter.loadmore.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.util.getItemView

class DefaultLoadMoreView : LoadMoreView() {

    override fun getLoadMoreStatus(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndStatus(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailStatus(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getRootView(parent: ViewGroup) =
        parent.getItemView(R.layout.brvah_quick_view_load_more)

}
