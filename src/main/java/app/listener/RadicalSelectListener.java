/*
 * Handles a tap on a radical in the GlyphsListActivity's radical list. It closes the radical popup
 * when one exists, then stores the tapped item as the owner's radical and shows it in bushou with
 * a "部首:" prefix. Next it calls setTextViewState on bushou and bushou_clean with true. search()
 * runs last, so it sees the radical that was just set.
 */
package app.listener;

/**
 * 部首选择监听器
 * 用于处理部首选择点击事件
 */
public final class RadicalSelectListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    
    public final com.galvator.mbsf.activity.GlyphsListActivity.RightAdapter adapter;
    
    /**
     * 构造函数
     * 
     * @param adapter 部首适配器
     */
    public RadicalSelectListener(com.galvator.mbsf.activity.GlyphsListActivity.RightAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * 处理部首选择点击事件
     * 
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 位置
     */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        if (this.adapter.owner.radicalPopup != null)
            this.adapter.owner.radicalPopup.dismiss();
        
        this.adapter.owner.radical = this.adapter.getItem(position);
        this.adapter.owner.bushou.setText("部首:" + this.adapter.owner.radical);
        this.adapter.owner.setTextViewState(this.adapter.owner.bushou, this.adapter.owner.bushou_clean, true);
        this.adapter.owner.search();
    }
}
