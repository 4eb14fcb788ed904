/*
 * Saves library settings through font_update and re-reads one library by querying the subset "my"
 * and picking the entry whose id matches. font_info stores the fid in infoFid before sending, and
 * requestSuccess compares each returned bean's id with it. A second font_info call made before the
 * first reply arrives makes both replies look for the newer fid.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibSetView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;

/**
 * 字库设置：修改字库的名称、作者、字体、类型
 */
public class ZiLibSetPresenterImpl extends BasePresenterImp<ZiLibSetView> {

    public void font_update(RequestBean requestBean, boolean isShowDialog) {
        // The caller's RequestBean is sent as built; nothing is added here.
        modelImpl.getDataFromHttp(serviceApi.font_update(requestBean.getParams()), this, "font_update", isShowDialog);
    }

    /**
     * Written by font_info and read by the font_info branch of requestSuccess.
     */
    private String infoFid;

    /** Reads one's own library fid again (from the list of one's own libraries). */
    public void font_info(String fid) {
        infoFid = fid;
        RequestBean requestBean = new RequestBean();
        // No loaded is sent, so the match is searched only in the page the server returns for
        // "my"; a library missing from it gives no callback.
        requestBean.addParams("subset", "my");
        modelImpl.getDataFromHttp(serviceApi.font_query(requestBean.getParams()), this, "font_info", false);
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
        } else if (flag.equals("font_info") && responseData.getStat() == 0) {
            for (ZilibBean bean : ((RowBean<ZilibBean>) responseData.getData()).getList()) {
                // Every matching bean calls loadDataSuccess; with unique ids that happens at most
                // once.
                if (bean.get_id().equals(infoFid)) {
                    view.loadDataSuccess(bean);
                }
            }
        }
    }
}
