package app.listener2;

import b.m.a.a.b.i_2;
import b.m.a.a.h.c_2;

import com.galvator.mbsf.fragment.ZuoPinAuthorFragment;

/**
 * Refresh callback that ignores the layout passed in. It always calls a(0) on the fragment's own
 * layout.
 */
public final class AuthorRefreshListener implements c_2 {
    public final ZuoPinAuthorFragment fragment;

    public AuthorRefreshListener(ZuoPinAuthorFragment zuoPinAuthorFragment) {
        this.fragment = zuoPinAuthorFragment;
    }

    @Override // b.m.a.a.h.c_2
    public final void onRefresh(i_2 refreshLayout) {
        this.fragment.mRefreshLayout.a(0);
    }
}
