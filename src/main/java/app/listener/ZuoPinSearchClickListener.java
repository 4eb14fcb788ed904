/*
 * Starts ZilibSearchResutActivity from the search page, passing the current etKey text to it.
 */
package app.listener;

/**
 * 作品搜索点击监听器
 * 用于处理作品搜索页面的搜索按钮点击事件
 */
public final class ZuoPinSearchClickListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.ZuoPinSearchActivity.MultipleAdapter adapter;
    
    /**
     * 构造函数
     * 
     * @param adapter 多类型适配器
     */
    public ZuoPinSearchClickListener(com.galvator.mbsf.activity.ZuoPinSearchActivity.MultipleAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * 处理点击事件
     * 
     * @param v 点击的视图
     */
    @Override
    public void onClick(android.view.View v) {
        android.content.Intent intent = new android.content.Intent(adapter.owner.activity, com.galvator.mbsf.activity.ZilibSearchResutActivity.class);
        // The text is read at click time, so edits made after the adapter was built are included;
        // empty input is sent as an empty string, and the same value goes under both "key" and
        // "font_all".
        intent.putExtra("key", adapter.owner.etKey.getText().toString());
        intent.putExtra("font_all", adapter.owner.etKey.getText().toString());
        adapter.owner.startActivity(intent);
    }
}
