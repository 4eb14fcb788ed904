/*
 * Backs the collage editor with four requests: template list, automatic character choice, layout
 * or character update, and copybook details. Successful replies are routed by flag to matching
 * view methods. jizi_auto and jizi_update take a RequestBean that the caller fills in, so their
 * parameters are built outside this class. Any non-zero stat goes to loadDataError with the title
 * and message joined.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.JiziEditView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.ZitieBean;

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

    /**
     * 自动选字（jid、text，及 author/font/zid/fid/reset）
     */
    public void jizi_auto(RequestBean requestBean) {
        // The caller's RequestBean is sent unchanged, with a progress dialog.
        modelImpl.getDataFromHttp(serviceApi.jizi_auto(requestBean.getParams()), this, "jizi_auto", true);
    }

    /**
     * 保存版式（direction/orientation）或替换第 index 个字（gid）
     */
    public void jizi_update(RequestBean requestBean) {
        // Sent without a dialog; on success the view only receives true, not the server's data.
        modelImpl.getDataFromHttp(serviceApi.jizi_update(requestBean.getParams()), this, "jizi_update", false);
    }

    /**
     * 字帖详情（集字按字帖选字时）
     */
    public void zitie_details(String zid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        modelImpl.getDataFromHttp(serviceApi.zitie_details(requestBean.getParams()), this, "zitie_details", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Closed before stat is checked, so failures close the dialog too.
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            if (flag.equals("jizi_tmpl_list")) {
                // Passed uncast, so the view interprets the template page itself.
                view.jizi_tmpl_list(responseData.getData());
            } else if (flag.equals("jizi_auto")) {
                view.jizi_autoResult((JiziBean) responseData.getData());
            } else if (flag.equals("jizi_update")) {
                // The response body is ignored; only the fact of success is reported.
                view.jizi_update(true);
            } else if (flag.equals("zitie_details")) {
                view.zitie_details((ZitieBean) responseData.getData());
            }
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
