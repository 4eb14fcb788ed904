/*
 * Sends a font library add request built from the caller's params under the flag "font_add", with
 * isShowDialog forwarded. The class has no reply handling of its own.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibAddView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;

public class ZiLibAddPresenterImpl extends BasePresenterImp<ZiLibAddView> {
    public void font_add(RequestBean requestBean, boolean isShowDialog) {
        this.modelImpl.getDataFromHttp(this.serviceApi.font_add(requestBean.getParams()), this, "font_add", isShowDialog);
    }
}
