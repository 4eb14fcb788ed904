/*
 * Click listener that finishes the BrandListActivity it was built with; the clicked view is
 * ignored, so any view it is set on acts as a close control.
 */
package app.listener;

/**
 * 品牌列表结束监听器
 * 用于处理品牌列表页面的关闭事件
 */
public final class BrandFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.BrandListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 品牌列表活动
     */
    public BrandFinishListener(com.galvator.mbsf.activity.BrandListActivity activity) {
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
