package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.JiziEditView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/**
 * 集字编辑
 */
public class JiziEditPresenterImpl extends BasePresenterImp<JiziEditView> {

    /**
     * 集字模板列表（分页，loaded = 已加载的条数）
     */
    public void jizi_tmpl_list(int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.jizi_tmpl_list(requestBean.getParams()), this, "jizi_tmpl_list", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            if (flag.equals("jizi_tmpl_list")) {
                view.jizi_tmpl_list(responseData.getData());
            }
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
