/*
 * Loads the favourited zitie pages page by page and removes favourites by a list of ids. getList
 * sends the caller's RequestBean as it is, while unfav builds its own bean from the ids.
 * requestSuccess reports any failure through loadDataError, the unfav reply through unfavResult
 * and every other successful reply as a RowBean list.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZitieSoucangListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieBean;

import java.util.List;

/**
 * 收藏的字帖页：分页列表（loaded）与取消收藏。
 */
public class ZitieSoucangListPresenterImpl extends BasePresenterImp<ZitieSoucangListView> {

    public void getList(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.zitie_page_favlist(requestBean.getParams()), this, "zitie_page_favlist", isShowDialog);
    }

    public void unfav(List<String> ids) {
        RequestBean requestBean = new RequestBean();
        // ids may hold several entries, so one call can remove several favourites at once.
        requestBean.addParams("ids", ids);
        modelImpl.getDataFromHttp(serviceApi.fav_delete(requestBean.getParams()), this, "zitie_page_unfav", true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestSuccess(ResponseData responseData, String flag) {
        if (view == null) {
            return;
        }
        view.disimissProgress();
        // Failures of both the list and the unfav request go to loadDataError.
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if ("zitie_page_unfav".equals(flag)) {
            // String.valueOf keeps null data from throwing; the view then receives the text
            // "null".
            view.unfavResult(String.valueOf(responseData.getData()));
        } else {
            view.loadDataSuccess((RowBean<ZitieBean>) responseData.getData());
        }
    }
}
