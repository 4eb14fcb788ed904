/*
 * Click listener that calls cancel() on the ZiLibZiListActivity, switches its status view back to
 * content and ends any running pull-to-refresh, leaving the list idle.
 */
package app.listener;

/**
 * 字库重置监听器
 * 用于处理字库列表页面的重置事件
 */
public final class ZiLibResetListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.ZiLibZiListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 字库列表活动
     */
    public ZiLibResetListener(com.galvator.mbsf.activity.ZiLibZiListActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理点击事件
     * 
     * @param v 点击的视图
     */
    @Override
    public void onClick(android.view.View v) {
        activity.cancel();
        activity.mStatus_view.showContent();
        activity.mRefresh_layout.finishRefresh();
    }
}
