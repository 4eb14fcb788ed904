/*
 * Click listener that finishes the MessageListActivity it was constructed with; the clicked view
 * is ignored, so any view it is attached to works as a close button.
 */
package app.listener;

/**
 * 消息结束监听器
 * 用于处理消息列表页面的关闭事件
 */
public final class MessageFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.MessageListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 消息活动
     */
    public MessageFinishListener(com.galvator.mbsf.activity.MessageListActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理点击事件
     * 
     * @param v 点击的视图
     */
    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
