/*
 * Pull-to-refresh handler for the home page that swaps the pull spinner for the page's own loading
 * view and then re-requests the home data.
 */
package app.listener2;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galvator.mbsf.fragment.HomeFragment;

public final class HomeRefreshListener implements OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        HomeFragment fragment = this.fragment;
        // Shows the loading view before the data request starts.
        fragment.mLoading.setVisibility(View.VISIBLE);
        // The pull spinner ends at once with no delay; from here on only mLoading shows progress.
        fragment.mRefreshLayout.finishRefresh(0);
        fragment.requestData();
    }
}
