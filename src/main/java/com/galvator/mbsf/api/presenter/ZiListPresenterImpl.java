package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.Arrays;

/**
 * 字库单字列表：关注 / 取消关注作者
 */
public class ZiListPresenterImpl extends BasePresenterImp<IBaseView> {

    public void author_fav(String name) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("name", name.trim());
        modelImpl.getDataFromHttp(serviceApi.author_fav(requestBean.getParams()), this, "fav_update", true);
    }

    public void author_unfav(String name) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("names", Arrays.asList(name));
        modelImpl.getDataFromHttp(serviceApi.author_unfav(requestBean.getParams()), this, "fav_update", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            // view 按 flag 区分结果
            responseData.flag = flag;
            view.loadDataSuccess(responseData);
        } else {
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
