/*
 * Handles clicks on the load-more row: a Complete or Fail status asks the helper to retry, while
 * Loading and End ignore the click so no second request starts.
 */
package adapter.loadmore

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class LoadMoreClickListener(val helper: LoadMoreHelper) : View.OnClickListener {
    override fun onClick(v: View) {
        when (helper.loadMoreStatus) {
            LoadMoreStatus.Complete -> helper.retryLoadMore()
            LoadMoreStatus.Loading -> return
            LoadMoreStatus.Fail -> helper.retryLoadMore()
            LoadMoreStatus.End -> return
        }

    }
}
