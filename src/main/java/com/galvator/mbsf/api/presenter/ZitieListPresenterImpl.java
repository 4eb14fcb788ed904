/*
 * Loads paged zitie lists, either for one work or by key, author or gid, and hands the RowBean of
 * ZitieBean or the error to ZitieListView. Both request methods send the caller's RequestBean
 * unchanged, so the caller supplies loaded and the filters. requestSuccess treats both flags the
 * same way.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZitieListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieBean;

/**
 * 字帖列表（ZitieListActivity、ZitieZuopingListActivity）：一件作品的字帖，或按关键字 / 书家 / 选集查字帖，分页（loaded）。
 */
public class ZitieListPresenterImpl extends BasePresenterImp<ZitieListView> {

    /**
     * 作品的字帖列表，参数 zid（作品 id）、loaded
     */
    public void zuopin_ztlist(RequestBean requestBean, boolean isShowDialog) {
        // The zid and loaded must already be in requestBean; nothing is added here.
        modelImpl.getDataFromHttp(serviceApi.zuopin_ztlist(requestBean.getParams()), this, "zuopin_ztlist", isShowDialog);
    }

    /**
     * 按 key（关键字）、author（书家）或 gid（选集）查字帖，参数 loaded 分页
     */
    public void getListByKey(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.zitie_query(requestBean.getParams()), this, "zitie_query", isShowDialog);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestSuccess(ResponseData responseData, String flag) {
        // Replies that arrive after the view is gone are dropped.
        if (view == null) {
            return;
        }
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            view.loadDataSuccess((RowBean<ZitieBean>) responseData.getData());
        } else {
            // The title and message are joined with no separator.
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
