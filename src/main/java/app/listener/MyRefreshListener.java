/*
 * Pull-to-refresh listener for MyActivity that reloads the page's info through the presenter using
 * the activity's requestBean.
 */
package app.listener;

/**
 * 个人页面刷新监听器
 * 用于处理个人页面的刷新操作
 */
public final class MyRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    
    public final com.galvator.mbsf.activity.MyActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 个人页面的Activity
     */
    public MyRefreshListener(com.galvator.mbsf.activity.MyActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行刷新操作
     * 
     * @param refreshLayout 刷新布局
     */
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once with zero delay, before getinfo is called, so
        // the spinner does not wait for that request to finish.
        activity.mRefreshLayout.finishRefresh(0);
        activity.presenter.getinfo(activity.requestBean, true);
    }
}
