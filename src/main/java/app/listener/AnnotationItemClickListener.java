package app.listener;

/**
 * 标注项点击监听器
 * 用于处理标注项的点击事件
 */
public final class AnnotationItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    
    /**
     * The owner's font import view is reached through this adapter; the clicked position is passed
     * on unchanged as the annotation index.
     */
    public final com.galvator.mbsf.activity.FontImportActivity.CutoutAdapter adapter;
    
    /**
     * 构造函数
     * 
     * @param adapter 适配器
     */
    public AnnotationItemClickListener(com.galvator.mbsf.activity.FontImportActivity.CutoutAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * 处理标注项点击事件
     * 
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 位置
     */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        // 跳转到点击的标注
        this.adapter.owner.fontImportView.jumpToAnnotation(position);
    }
}
