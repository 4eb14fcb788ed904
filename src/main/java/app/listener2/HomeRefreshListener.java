package app.listener2;

import b.m.a.a.b.i_2;
import b.m.a.a.h.c_2;

import com.galvator.mbsf.fragment.HomeFragment;

public final class HomeRefreshListener implements c_2 {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onRefresh(i_2 refreshLayout) {
        HomeFragment fragment = this.fragment;
        // Shows the loading view (0 is View.VISIBLE) before the data request starts.
        fragment.mLoading.setVisibility(0);
        fragment.mRefreshLayout.a(0);
        fragment.requestData();
    }
}
