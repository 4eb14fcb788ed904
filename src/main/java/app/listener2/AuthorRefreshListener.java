package app.listener2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galvator.mbsf.fragment.ZuoPinAuthorFragment;

/**
 * Refresh callback that ignores the layout passed in. It always calls finishRefresh(0) on the
 * fragment's own layout.
 */
public final class AuthorRefreshListener implements OnRefreshListener {
    public final ZuoPinAuthorFragment fragment;

    public AuthorRefreshListener(ZuoPinAuthorFragment zuoPinAuthorFragment) {
        this.fragment = zuoPinAuthorFragment;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.mRefreshLayout.finishRefresh(0);
    }
}
