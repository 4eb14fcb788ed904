/*
 * Click listener that finishes the GlyphCompareActivity it holds; the clicked view is not used, so
 * whatever view it is set on behaves as a close control.
 */
package app.listener;

/**
 * 字对比结束监听器
 * 用于处理字对比页面的关闭事件
 */
public final class GlyphCompareFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.GlyphCompareActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 字对比活动
     */
    public GlyphCompareFinishListener(com.galvator.mbsf.activity.GlyphCompareActivity activity) {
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
