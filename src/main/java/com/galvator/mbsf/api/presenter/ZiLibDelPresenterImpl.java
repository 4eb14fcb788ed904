/*
 * Sends a font library delete request built from the caller's RequestBean to the font_delete
 * endpoint.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibDelView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;

/**
 * 删除字库：font_delete 的结果（被删字库的 fid）交给 ZiLibDelView.
 */
public class ZiLibDelPresenterImpl extends BasePresenterImp<ZiLibDelView> {
    public void font_delete(RequestBean requestBean, boolean isShowDialog) {
        // The flag matches the endpoint name, and isShowDialog is passed through so the caller
        // decides on the progress dialog.
        this.modelImpl.getDataFromHttp(this.serviceApi.font_delete(requestBean.getParams()), this, "font_delete", isShowDialog);
    }
}
