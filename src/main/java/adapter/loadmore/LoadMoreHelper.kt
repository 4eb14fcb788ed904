/*
 * Tracks load-more state for a BaseQuickAdapter. It places the load-more row after the headers,
 * data and footers, and moves the status to Loading when a load or a retry begins, refreshing that
 * row on retry.
 */
package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import java.util.Objects

open class LoadMoreHelper(val adapter: BaseQuickAdapter<*, *>) {

    var loadMoreEnabled = true

    var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.Complete

    var loadMoreView = LoadMoreDefaults.defaultLoadMoreView

    var autoLoadMore = true

    var loadMoreEndGone = true

    var startPage = 1

    /**
     * Returns -1 while an empty view is shown; otherwise 1 header, 10 items and 1 footer put the
     * row at position 12.
     */
    fun getLoadMorePosition(): Int {
        return if (adapter.hasEmptyView())
            -1
        else
            adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
    }

    fun startLoading() {
        loadMoreStatus = LoadMoreStatus.Loading
        val recyclerView = adapter.weakRecyclerView.get()
        recyclerView?.post { Objects.requireNonNull(this) }
    }

    fun retryLoadMore() {
        // A retry that arrives while already Loading returns here, so the row is not refreshed
        // again.
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        adapter.notifyItemChanged(getLoadMorePosition())
        startLoading()
    }
}
