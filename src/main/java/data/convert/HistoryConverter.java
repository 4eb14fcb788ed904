/*
 * Builds the beans used to open an item from a saved BrowseHistory: toZilibBean fills a ZilibBean
 * and toZuoPinBean a ZitieHomeBean list item, copying fields one to one. Only free is converted,
 * kept as a string for the list item but parsed to an int for ZilibBean.
 */
package data.convert;

import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.bean.ZitieHomeBean;

/**
 * 浏览记录 -> 打开它所需的 bean。字库记录（itemType 1）转 ZilibBean，
 * 作品记录（itemType 2）转 ListBean，字段与 ZuoPinVideoActivity 写入记录时一一对应。
 */
public class HistoryConverter {

    public static ZilibBean toZilibBean(BrowseHistory h) {
        ZilibBean bean = new ZilibBean();
        bean.set_id(h.get_id());
        bean.set_title(h.name);
        bean.set_author(h.author);
        bean.set_font(h.zilib_font);
        bean.set_kind(h.zilib_kind);
        bean.set_own(h.zilib_own);
        bean.set_thumbs(h.thumbs);
        // free 存的是字符串 "1"/"0"，空值按 0（不免费）处理
        bean.free = h.free == null || h.free.isEmpty() ? 0 : Integer.parseInt(h.free);
        bean.video = h.video;
        return bean;
    }

    public static ZitieHomeBean.ListBeanX.ListBean toZuoPinBean(BrowseHistory h) {
        ZitieHomeBean.ListBeanX.ListBean bean = new ZitieHomeBean.ListBeanX.ListBean();
        // The record's _id becomes the zitie id here, but the _id in ZilibBean.
        bean.set_zitie_id(h.get_id());
        bean.set_name(h.name);
        bean.set_author(h.author);
        bean.set_cover_url(h.cover_url);
        bean.set_focus_page(h.focus_page);
        bean.set_free(h.free);
        bean.set_hd(h.zitie_hd);
        bean._video = h.video;
        bean.set_zuopin_id(h.zuopin_id);
        return bean;
    }
}
