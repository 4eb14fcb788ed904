/*
 * Fetches the user's info over HTTP and passes the reply to a PersionView. getinfo tags the call
 * "getinfo", and requestSuccess uses that tag to pick the view callback.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.PersionView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.UserBean;

public class PersionPresenterImpl extends BasePresenterImp<PersionView> {
    public void getinfo(RequestBean requestBean, boolean isShowDialog) {
        // The flag string passed here has to match the one requestSuccess compares against.
        // isShowDialog goes to the model unchanged.
        this.modelImpl.getDataFromHttp(this.serviceApi.getinfo(requestBean.getParams()), this, "getinfo", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        if (responseData.getStat() != 0) {

            // A non-zero stat counts as failure for every flag, and the view gets the error title
            // and message joined with no separator.
            this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (flag.equals("getinfo")) {


            this.view.getUserInfoSuccess((UserBean) responseData.getData());
        } else if (!flag.equals("qqun")) {

        }
    }
}
