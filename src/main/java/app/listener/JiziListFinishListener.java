/*
 * Click listener that finishes the JiziListActivity it was constructed with; the clicked view is
 * ignored, so any view it is attached to works as a close button.
 */
package app.listener;

/**
 * 集字列表结束监听器
 * 用于处理集字列表页面的关闭事件
 */
public final class JiziListFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.JiziListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 集字列表活动
     */
    public JiziListFinishListener(com.galvator.mbsf.activity.JiziListActivity activity) {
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
