package app.listener;

import android.view.View;

import b.m.a.a.b.i_2;
import b.m.a.a.h.c_2;

import com.galvator.mbsf.activity.MyWebActivity;

public final class WebRefreshListener implements c_2 {
    public final MyWebActivity activity;

    public WebRefreshListener(MyWebActivity myWebActivity) {
        this.activity = myWebActivity;
    }

    @Override
    public final void onRefresh(i_2 refreshLayout) {
        MyWebActivity activity = this.activity;
        activity.mRefreshLayout.a(0);
        // The web view is hidden first, then WebReloadRunnable is posted on its queue to run 100
        // ms later.
        activity.webview.setVisibility(View.INVISIBLE);
        activity.webview.postDelayed(new WebReloadRunnable(activity), 100L);
    }
}
