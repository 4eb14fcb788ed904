/*
 * Queries libraries page by page for a subset and forwards either the RowBean of ZilibBean or the
 * error message to ZiLibListView.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;

/**
 * 字库列表：按 subset（"my" 为自己的字库）分页查询
 */
public class ZiLibListPresenterImpl extends BasePresenterImp<ZiLibListView> {

    public void font_query(String subset, int loaded, boolean isShowDialog) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("subset", subset);
        // loaded is the page offset, the number of items already loaded, so the server returns the
        // next page after them.
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.font_query(requestBean.getParams()), this, "font_query", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        // The flag is not checked because font_query is the only request this presenter sends; a
        // failure shows only the message, without the title.
        if (responseData.getStat() == 0) {
            view.loadDataSuccess((RowBean<ZilibBean>) responseData.getData());
        } else {
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
