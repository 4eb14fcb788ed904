/*
 * Click listener that starts the ZiLibZiListActivity's refresh path by calling onRefresh with
 * null, so that path must not depend on its argument when triggered here.
 */
package app.listener;

/**
 * 字库刷新监听器
 * 用于处理字库列表页面的刷新事件
 */
public final class ZiLibRefreshListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.ZiLibZiListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 字库列表活动
     */
    public ZiLibRefreshListener(com.galvator.mbsf.activity.ZiLibZiListActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理点击事件
     * 
     * @param v 点击的视图
     */
    @Override
    public void onClick(android.view.View v) {
        activity.onRefresh(null);
    }
}
