/*
 * Opens the matching page for a tapped search result item. Items with a zuopin id open
 * ZitieListActivity for that work. Other items open only if the owner's isCanOpen accepts their
 * free flag: BigZitieActivity when hd is "1", otherwise ZitieActivity at the item's focus page.
 * Both of these slide in from the bottom.
 */
package app.listener;

import android.content.Intent;

/**
 * 字帖项点击监听器
 * 用于处理字帖项的点击事件
 */
public final class ZitieItemClickListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.ZuoPinSearchActivity.MultipleAdapter adapter;
    public final com.galvator.mbsf.bean.ZitieHomeBean.ListBeanX.ListBean item;
    
    /**
     * 构造函数
     * 
     * @param adapter 多类型适配器
     * @param item 字帖项数据
     */
    public ZitieItemClickListener(com.galvator.mbsf.activity.ZuoPinSearchActivity.MultipleAdapter adapter, com.galvator.mbsf.bean.ZitieHomeBean.ListBeanX.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    /**
     * 处理点击事件
     * 
     * @param v 点击的视图
     */
    @Override
    public void onClick(android.view.View v) {
        // A null or empty zuopin id sends the item down the single-item branch; a non-empty one
        // opens the list page and skips the isCanOpen check.
        if (!android.text.TextUtils.isEmpty(item.get_zuopin_id())) {
            Intent intent = new Intent(adapter.owner.activity, com.galvator.mbsf.activity.ZitieListActivity.class);
            intent.putExtra("zid", item.get_zuopin_id()).putExtra("title", item.get_name());
            adapter.owner.startActivity(intent);
        } else {
            if (adapter.owner.isCanOpen(item.get_free())) {
                if (item.get_hd() != null && item.get_hd().equals("1")) {
                    adapter.owner.startActivityFromBottom(new Intent(adapter.owner.activity, com.galvator.mbsf.activity.BigZitieActivity.class).putExtra("zid", item.get_zitie_id()));
                } else {
                    adapter.owner.startActivityFromBottom(new Intent(adapter.owner.activity, com.galvator.mbsf.activity.ZitieActivity.class).putExtra("zid", item.get_zitie_id()).putExtra("index", item.get_focus_page()));
                }
            }
        }
    }
}
