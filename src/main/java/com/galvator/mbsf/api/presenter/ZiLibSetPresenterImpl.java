package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibSetView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/**
 * 字库设置：修改字库的名称、作者、字体、类型
 */
public class ZiLibSetPresenterImpl extends BasePresenterImp<ZiLibSetView> {

    public void font_update(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.font_update(requestBean.getParams()), this, "font_update", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (flag.equals("font_update")) {
            if (responseData.getStat() == 0) {
                view.updateSuccess((String) responseData.getData());
            } else {
                view.updateFail(responseData.getError().getTitle() + responseData.getError().getMessage());
            }
        }
    }
}
