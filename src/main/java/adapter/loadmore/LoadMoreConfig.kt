/*
 * Holds load-more settings; startPage gives the first page number, 1 by default.
 */
package adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

open class LoadMoreConfig(baseQuickAdapter: BaseQuickAdapter<*, *>) {

    var startPage = 1
}
