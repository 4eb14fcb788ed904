/*
 * Receives the glyph chosen in the JiziSelectPopView and has Glide load its URL as a bitmap,
 * scoped to activity.activity, into a new GlyphCompareImageTarget built with the compare activity;
 * the index argument is not used.
 */
package app.listener;

import com.bumptech.glide.Glide;

/**
 * 字对比提示监听器
 * 用于处理字对比提示选择结果
 */
public final class GlyphCompareTipListener implements com.galvator.mbsf.popupview.JiziSelectPopView.TipListener {
    
    public final com.galvator.mbsf.activity.GlyphCompareActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 字对比活动
     */
    public GlyphCompareTipListener(com.galvator.mbsf.activity.GlyphCompareActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理提示选择结果
     * 
     * @param bean 字数据
     * @param index 索引
     */
    @Override
    public void ok(com.galvator.mbsf.bean.ZiBean bean, int index) {
        Glide.with(activity.activity)
                .asBitmap()
                .load(bean.getUrl()).into(new GlyphCompareImageTarget(activity));
    }
}
