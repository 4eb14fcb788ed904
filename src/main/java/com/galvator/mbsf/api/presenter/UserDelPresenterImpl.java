/*
 * Sends a delete request built from the caller's RequestBean under the flag "delete", with the
 * dialog choice passed through. The class adds no reply handling of its own.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.UserDelView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;

public class UserDelPresenterImpl extends BasePresenterImp<UserDelView> {
    public void del(RequestBean requestBean, boolean isShowDialog) {
        this.modelImpl.getDataFromHttp(this.serviceApi.delete(requestBean.getParams()), this, "delete", isShowDialog);
    }
}
