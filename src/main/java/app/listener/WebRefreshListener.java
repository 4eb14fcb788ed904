package app.listener;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galvator.mbsf.activity.MyWebActivity;

public final class WebRefreshListener implements OnRefreshListener {
    public final MyWebActivity activity;

    public WebRefreshListener(MyWebActivity myWebActivity) {
        this.activity = myWebActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MyWebActivity activity = this.activity;
        activity.mRefreshLayout.finishRefresh(0);
        // The web view is hidden first, then MyWebReloadRunnable is posted on its queue to run 100
        // ms later.
        activity.webview.setVisibility(View.INVISIBLE);
        activity.webview.postDelayed(new MyWebReloadRunnable(activity), 100L);
    }
}
