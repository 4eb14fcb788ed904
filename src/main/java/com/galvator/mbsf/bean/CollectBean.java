/*
 * Holds one collected entry for a multi-type list adapter, which reads getItemType to choose the
 * row type; newCollectBean sets all three bean fields at once, and any of them may be passed as
 * null.
 */
package com.galvator.mbsf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectBean implements MultiItemEntity {
    private int itemType;
    public ZitieBean zitieBean;
    public ZilibBean zilibBean;
    public Videos videos;

    public CollectBean(int itemType) {
        this.itemType = itemType;

    }

    public static CollectBean newCollectBean(int itemType, ZitieBean zitieBean, ZilibBean zilibBean, Videos videos) {
        CollectBean collectBean = new CollectBean(itemType);
        collectBean.zitieBean = zitieBean;
        collectBean.zilibBean = zilibBean;
        collectBean.videos = videos;
        return collectBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
