/*
 * Fetches user info for a VersionView and sorts successful replies by flag: "checkupdate" data
 * goes out as a VersionBean and "getinfo" data as a UserBean.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.VersionView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.bean.VersionBean;

public class VersionPresenterImpl extends BasePresenterImp<VersionView> {
    public void getinfo(RequestBean requestBean, boolean isShowDialog) {
        this.modelImpl.getDataFromHttp(this.serviceApi.getinfo(requestBean.getParams()), this, "getinfo", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        if (responseData.getStat() != 0) {

            // Any non-zero stat reports title plus message and skips both flag checks.
            this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (flag.equals("checkupdate")) {

            ((VersionView) this.view).loadDataSuccess((VersionBean) responseData.getData());
        } else if (flag.equals("getinfo")) {

            // The data is cast to UserBean without a check, so the server reply for this flag has
            // to carry one.
            this.view.getUserInfoSuccess((UserBean) responseData.getData());
        }
    }
}
