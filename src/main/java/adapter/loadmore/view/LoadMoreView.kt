/*
 * Contract for a load-more footer: a subclass builds the footer layout under a parent and returns,
 * from a view holder, the child view for each of the four load states.
 */
package adapter.loadmore.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加载更多尾部视图：getRootView 生成布局，其余四个方法取出各状态（加载中、加载完成、
 * 没有更多、加载失败）对应的子视图。
 */
abstract class LoadMoreView {

    abstract fun getRootView(parent: ViewGroup): View

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadMoreStatus(holder: BaseViewHolder): View

    abstract fun getLoadEndStatus(holder: BaseViewHolder): View

    abstract fun getLoadFailStatus(holder: BaseViewHolder): View
}
