/*
 * Click listener that finishes the WebCollectDetailActivity it was constructed with; the clicked
 * view is ignored, so any view it is attached to works as a close button.
 */
package app.listener;

/**
 * 网页采集结束监听器
 * 用于处理网页采集详情页面的关闭事件
 */
public final class WebCollectFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.WebCollectDetailActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 网页采集详情活动
     */
    public WebCollectFinishListener(com.galvator.mbsf.activity.WebCollectDetailActivity activity) {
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
