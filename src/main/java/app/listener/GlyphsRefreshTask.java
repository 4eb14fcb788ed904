/*
 * Kotlin Function0 wrapper so Kotlin code can trigger refreshGlyphs() on the GlyphsListActivity;
 * invoke returns null instead of a Kotlin Unit value.
 */
package app.listener;

/**
 * 字列表刷新任务
 * 用于刷新字列表
 */
public final class GlyphsRefreshTask implements kotlin.jvm.functions.Function0 {
    
    public final com.galvator.mbsf.activity.GlyphsListActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 字列表活动
     */
    public GlyphsRefreshTask(com.galvator.mbsf.activity.GlyphsListActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行刷新操作
     * 
     * @return null
     */
    @Override
    public Object invoke() {
        activity.refreshGlyphs();
        return null;
    }
}
