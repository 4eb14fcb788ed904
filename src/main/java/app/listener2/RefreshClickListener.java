/*
 * Click handler that triggers the video fragment's refresh listener by hand, passing the
 * fragment's own refresh layout as the refreshed layout.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.VideoZiTieFragment;

public final class RefreshClickListener implements View.OnClickListener {
    public final VideoZiTieFragment.FragmentHolder fragmentHolder;

    @Override
    public final void onClick(View view) {
        VideoZiTieFragment.FragmentHolder holder = this.fragmentHolder;
        holder.this$0.mRefreshListener.onRefresh(holder.this$0.mRefreshLayout);
    }

    public RefreshClickListener(VideoZiTieFragment.FragmentHolder fragmentHolder2) {
        this.fragmentHolder = fragmentHolder2;
    }
}
