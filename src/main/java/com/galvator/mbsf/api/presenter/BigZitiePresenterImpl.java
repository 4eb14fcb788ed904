/*
 * Presenter for copybook screens. Each method packs its arguments into a RequestBean and passes
 * the matching service call to modelImpl, with a string flag. requestSuccess stamps that flag onto
 * the reply, so one view can tell the answers apart. Only getDetail, zitie_hd_url and
 * zitie_page_unfav let the caller choose whether a loading dialog shows; the others never show
 * one.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.List;

public class BigZitiePresenterImpl extends BasePresenterImp<IBaseView> {

    /**
     * 查询 字帖详情
     *
     * @param requestBean 添加所需要的传递的参数
     * @param isShowDialog 是否显示加载动画
     */
    public void getDetail(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.zitie_details(requestBean.getParams()), this, "zitie_details", isShowDialog);
    }


    /**
     * 查询 字帖页面文本
     *
     * @param zid
     */
    public void zitie_page_text(String zid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        // Page is fixed at 1; callers cannot ask for another page through this method.
        requestBean.addParams("page", 1);
        modelImpl.getDataFromHttp(serviceApi.zitie_page_text(requestBean.getParams()), this, "zitie_page_text", false);
    }


    public void text_s2t(String text) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("text", text);
        modelImpl.getDataFromHttp(serviceApi.text_s2t(requestBean.getParams()), this, "text_s2t", false);
    }

    public void text_t2s(String text) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("text", text);
        modelImpl.getDataFromHttp(serviceApi.text_t2s(requestBean.getParams()), this, "text_t2s", false);
    }

    public void zitie_page_simple(String zitie_id) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zitie_id", zitie_id);
        modelImpl.getDataFromHttp(serviceApi.zitie_page_simple(requestBean.getParams()), this, "zitie_page_simple", false);
    }

    public void zitie_page_trans(String zitie_id) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zitie_id", zitie_id);
        modelImpl.getDataFromHttp(serviceApi.zitie_page_trans(requestBean.getParams()), this, "zitie_page_trans", false);
    }

    public void zitie_download_url(String zid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        modelImpl.getDataFromHttp(serviceApi.zitie_download_url(requestBean.getParams()), this, "zitie_download_url", false);
    }

    /**
     * 获取字帖高清地址
     *
     * @param requestBean
     * @param isShowDialog
     */
    public void zitie_hd_url(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.zitie_hd_url(requestBean.getParams()), this, "zitie_hd_url", isShowDialog);
    }

    public void zitie_page_unfav(List<String> zitie_id_list, boolean isShowDialog) {
        RequestBean requestBean = new RequestBean();
        // The whole list is sent as the single "ids" parameter.
        requestBean.addParams("ids", zitie_id_list);
        // The flag is "zitie_page_unfav", not the endpoint name fav_delete, so the view must match
        // on this string.
        modelImpl.getDataFromHttp(serviceApi.fav_delete(requestBean.getParams()), this, "zitie_page_unfav", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Progress is dismissed first, so it closes on both the success and the error branch.
        view.disimissProgress();
        // Stat 0 means success; any other value shows error title and message joined with no
        // separator.
        if (responseData.getStat() == 0) {
            responseData.flag = flag;
            view.loadDataSuccess(responseData);
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
