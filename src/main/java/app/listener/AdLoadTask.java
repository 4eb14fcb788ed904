/*
 * Runnable that, when run, reads the message list activity's refresh layout getLoaded() value and
 * passes it to the presenter's ad_tpns call, both fields read at run time.
 */
package app.listener;

/**
 * 消息列表加载任务
 * 用于调用presenter的ad_tpns
 */
public final class AdLoadTask implements Runnable {
    
    public final com.galvator.mbsf.activity.MessageListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 消息列表活动
     */
    public AdLoadTask(com.galvator.mbsf.activity.MessageListActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行加载操作
     */
    @Override
    public void run() {
        activity.presenter.ad_tpns(activity.mRefreshLayout.getLoaded());
    }
}
