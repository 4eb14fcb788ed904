package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibAddView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;

/**
 * Typed on ZiLibAddView, so deleting shares its view contract with adding.
 */
public class ZiLibDelPresenterImpl extends BasePresenterImp<ZiLibAddView> {
    public void font_delete(RequestBean requestBean, boolean z) {
        this.modelImpl.getDataFromHttp(this.serviceApi.font_delete(requestBean.getParams()), this, "font_delete", z);
    }
}
