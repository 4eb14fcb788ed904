/*
 * Loads a zitie's details, one page's text and that text's traditional or simplified form, and
 * adds the zitie to or removes it from favourites. Each method tags its request with a flag.
 * requestSuccess drops replies once view is null and sends any non-zero stat to loadDataError as
 * title plus message. Otherwise it casts the data by flag for the matching ZitieDetailView
 * callback.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZitieDetailView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZitieShiwenBean;

import java.util.Collections;

/**
 * 字帖分页查看（ZitieActivity）：详情、释文、繁简释文、收藏/取消收藏，按 flag 交给 ZitieDetailView 对应的方法。
 */
public class ZitieDetailPresenterImpl extends BasePresenterImp<ZitieDetailView> {

    /**
     * 查询 字帖详情
     */
    public void getDetail(String zid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        // The details load and the favourite changes show a dialog; the page text and the
        // conversions do not.
        modelImpl.getDataFromHttp(serviceApi.zitie_details(requestBean.getParams()), this, "zitie_details", true);
    }

    /**
     * 查询 字帖某一页的释文
     */
    public void zitie_page_text(String zid, int page) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        requestBean.addParams("page", page);
        modelImpl.getDataFromHttp(serviceApi.zitie_page_text(requestBean.getParams()), this, "zitie_page_text", false);
    }

    /**
     * 某一页释文的繁体（trad 为 true）或简体
     */
    public void switchTradAndSimp(String zitie_id, int page, boolean trad) {
        RequestBean requestBean = new RequestBean();
        // This request uses the key zitie_id, not zid as the other requests do.
        requestBean.addParams("zitie_id", zitie_id);
        requestBean.addParams("page", page);
        // trad true requests zitie_page_trans and false requests zitie_page_simple; both replies
        // reach the same view callback.
        if (trad) {
            modelImpl.getDataFromHttp(serviceApi.zitie_page_trans(requestBean.getParams()), this, "zitie_page_trans", false);
        } else {
            modelImpl.getDataFromHttp(serviceApi.zitie_page_simple(requestBean.getParams()), this, "zitie_page_simple", false);
        }
    }

    public void fav(String zid, int page) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        // Adding a favourite sends the page as well, while unfav sends only the zid.
        requestBean.addParams("page", page);
        modelImpl.getDataFromHttp(serviceApi.fav_add(requestBean.getParams()), this, "fav", true);
    }

    public void unfav(String zid) {
        RequestBean requestBean = new RequestBean();
        // ids is a one-element list built from the zid, so one call removes one favourite.
        requestBean.addParams("ids", Collections.singletonList(zid));
        modelImpl.getDataFromHttp(serviceApi.fav_delete(requestBean.getParams()), this, "unfav", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Replies can arrive after the view is detached; returning here keeps callbacks off a null
        // view.
        if (view == null) {
            return;
        }
        view.disimissProgress();
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
            // Returning here means the switch below only sees successful data.
            return;
        }
        Object data = responseData.getData();
        // A flag not listed here gets no callback beyond the dismissed progress.
        switch (flag) {
            case "zitie_details":
                view.loadDataSuccess((ZitieBean) data);
                break;
            case "zitie_page_text":
                view.getShiwenResult((ZitieShiwenBean) data);
                break;
            case "zitie_page_trans":
            case "zitie_page_simple":
                view.switchTradAndSimp((String) data);
                break;
            case "fav":
                // String.valueOf turns null data into the text "null" instead of throwing.
                view.favResult(String.valueOf(data));
                break;
            case "unfav":
                view.unfavResult(String.valueOf(data));
                break;
        }
    }
}
