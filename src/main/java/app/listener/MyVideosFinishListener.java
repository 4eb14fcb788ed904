/*
 * Click listener that finishes the MyVideosActivity it was constructed with; the clicked view is
 * ignored, so any view it is attached to works as a close button.
 */
package app.listener;

/**
 * 我的视频结束监听器
 * 用于处理我的视频页面的关闭事件
 */
public final class MyVideosFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.MyVideosActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 我的视频活动
     */
    public MyVideosFinishListener(com.galvator.mbsf.activity.MyVideosActivity activity) {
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
