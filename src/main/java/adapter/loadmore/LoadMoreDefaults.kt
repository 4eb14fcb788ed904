/*
 * Supplies the load-more view every new LoadMoreHelper starts with; reassigning it affects helpers
 * created afterwards.
 */
package adapter.loadmore

import adapter.loadmore.view.DefaultLoadMoreView
import adapter.loadmore.view.LoadMoreView

object LoadMoreDefaults {

    var defaultLoadMoreView: LoadMoreView =
        DefaultLoadMoreView()

}
