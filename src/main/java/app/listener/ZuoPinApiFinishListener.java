/*
 * Click listener that finishes the ZuoPinApiActivity it was constructed with; the clicked view is
 * ignored, so any view it is attached to works as a close button.
 */
package app.listener;

/**
 * 作品API结束监听器
 * 用于处理作品API页面的关闭事件
 */
public final class ZuoPinApiFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.ZuoPinApiActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 作品API活动
     */
    public ZuoPinApiFinishListener(com.galvator.mbsf.activity.ZuoPinApiActivity activity) {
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
